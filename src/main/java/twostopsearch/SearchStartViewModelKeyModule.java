package twostopsearch;

/**
 * Key of SearchStartViewModel in the view model map: its fully qualified class name.
 */
public final class SearchStartViewModelKeyModule {

    private SearchStartViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.search.twostopsearch.SearchStartViewModel";
    }
}
