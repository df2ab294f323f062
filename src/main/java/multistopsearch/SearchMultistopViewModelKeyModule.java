package multistopsearch;

/**
 * Key of SearchMultistopViewModel in the view model map: its fully qualified class name.
 */
public final class SearchMultistopViewModelKeyModule {

    private SearchMultistopViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.search.multistopsearch.SearchMultistopViewModel";
    }
}
