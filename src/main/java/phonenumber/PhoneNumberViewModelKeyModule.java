package phonenumber;

/**
 * Key of PhoneNumberViewModel in the view model map: its fully qualified class name.
 */
public final class PhoneNumberViewModelKeyModule {

    private PhoneNumberViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.signup.phonenumber.PhoneNumberViewModel";
    }
}
