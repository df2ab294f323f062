package editname;

/**
 * Key of EditNameViewModel in the view model map: its fully qualified class name.
 */
public final class EditNameViewModelKeyModule {

    private EditNameViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.profile.edit.name.EditNameViewModel";
    }
}
