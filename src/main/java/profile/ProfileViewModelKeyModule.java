package profile;

/**
 * Key of ProfileViewModel in the view model map: its fully qualified class name.
 */
public final class ProfileViewModelKeyModule {

    private ProfileViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.profile.ProfileViewModel";
    }
}
