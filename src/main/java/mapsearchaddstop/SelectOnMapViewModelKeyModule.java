package mapsearchaddstop;

/**
 * Key of SelectOnMapViewModel in the view model map: its fully qualified class name.
 */
public final class SelectOnMapViewModelKeyModule {

    private SelectOnMapViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.search.mapsearchaddstop.SelectOnMapViewModel";
    }
}
