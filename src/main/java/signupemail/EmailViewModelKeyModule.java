package signupemail;

/**
 * Key of EmailViewModel in the view model map: its fully qualified class name.
 */
public final class EmailViewModelKeyModule {

    private EmailViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.signup.email.EmailViewModel";
    }
}
