package quadetix;

/**
 * Key of QuadeTixViewModel in the view model map: its fully qualified class name.
 */
public final class QuadeTixViewModelKeyModule {

    private QuadeTixViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.prebook.flight.QuadeTixViewModel";
    }
}
