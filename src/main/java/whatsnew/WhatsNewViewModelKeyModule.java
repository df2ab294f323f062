package whatsnew;

/**
 * Key of WhatsNewViewModel in the view model map: its fully qualified class name.
 */
public final class WhatsNewViewModelKeyModule {

    private WhatsNewViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.whatsnew.WhatsNewViewModel";
    }
}
