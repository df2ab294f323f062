package editvouchers;

/**
 * Key of EditVouchersViewModel in the view model map: its fully qualified class name.
 */
public final class EditVouchersViewModelKeyModule {

    private EditVouchersViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.vouchers.settings.EditVouchersViewModel";
    }
}
