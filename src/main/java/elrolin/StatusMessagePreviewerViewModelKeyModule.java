package elrolin;

/**
 * Key of StatusMessagePreviewerViewModel in the view model map: its fully qualified class name.
 */
public final class StatusMessagePreviewerViewModelKeyModule {

    private StatusMessagePreviewerViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.elrolin.StatusMessagePreviewerViewModel";
    }
}
