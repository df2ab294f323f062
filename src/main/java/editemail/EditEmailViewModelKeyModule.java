package editemail;

/**
 * Key of EditEmailViewModel in the view model map: its fully qualified class name.
 */
public final class EditEmailViewModelKeyModule {

    private EditEmailViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.profile.edit.email.EditEmailViewModel";
    }
}
