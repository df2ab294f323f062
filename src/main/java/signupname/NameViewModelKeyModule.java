package signupname;

/**
 * Key of NameViewModel in the view model map: its fully qualified class name.
 */
public final class NameViewModelKeyModule {

    private NameViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.signup.name.NameViewModel";
    }
}
