package elrolin;

/**
 * Key of ElroLinOverviewViewModel in the view model map: its fully qualified class name.
 */
public final class ElroLinOverviewViewModelKeyModule {

    private ElroLinOverviewViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.elrolin.ElroLinOverviewViewModel";
    }
}
