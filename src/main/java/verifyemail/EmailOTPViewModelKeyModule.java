package verifyemail;

/**
 * Key of EmailOTPViewModel in the view model map: its fully qualified class name.
 */
public final class EmailOTPViewModelKeyModule {

    private EmailOTPViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.signup.verifyemail.EmailOTPViewModel";
    }
}
