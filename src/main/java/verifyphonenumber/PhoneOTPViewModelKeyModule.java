package verifyphonenumber;

/**
 * Key of PhoneOTPViewModel in the view model map: its fully qualified class name.
 */
public final class PhoneOTPViewModelKeyModule {

    private PhoneOTPViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.signup.verifyphonenumber.PhoneOTPViewModel";
    }
}
