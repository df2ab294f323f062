package extraspicker;

/**
 * Key of ExtrasPickerViewModel in the view model map: its fully qualified class name.
 */
public final class ExtrasPickerViewModelKeyModule {

    private ExtrasPickerViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.intention.extra.ExtrasPickerViewModel";
    }
}
