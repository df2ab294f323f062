package ixmetor;

/**
 * Key of IxmeTorViewModel in the view model map: its fully qualified class name.
 */
public final class IxmeTorViewModelKeyModule {

    private IxmeTorViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.marketingconsent.profile.IxmeTorViewModel";
    }
}
