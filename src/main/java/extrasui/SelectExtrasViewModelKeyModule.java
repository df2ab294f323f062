package extrasui;

/**
 * Key of SelectExtrasViewModel in the view model map: its fully qualified class name.
 */
public final class SelectExtrasViewModelKeyModule {

    private SelectExtrasViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.bookingmap.extras.SelectExtrasViewModel";
    }
}
