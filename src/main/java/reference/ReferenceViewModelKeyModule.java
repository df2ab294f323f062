package reference;

/**
 * Key of ReferenceViewModel in the view model map: its fully qualified class name.
 */
public final class ReferenceViewModelKeyModule {

    private ReferenceViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.confirmation.reference.ReferenceViewModel";
    }
}
