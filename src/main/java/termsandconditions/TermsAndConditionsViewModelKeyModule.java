package termsandconditions;

/**
 * Key of TermsAndConditionsViewModel in the view model map: its fully qualified class name.
 */
public final class TermsAndConditionsViewModelKeyModule {

    private TermsAndConditionsViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.signup.termsandconditions.TermsAndConditionsViewModel";
    }
}
