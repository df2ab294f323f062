package searchaddstop;

/**
 * Key of SearchAddStopViewModel in the view model map: its fully qualified class name.
 */
public final class SearchAddStopViewModelKeyModule {

    private SearchAddStopViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.search.searchaddextrastop.SearchAddStopViewModel";
    }
}
