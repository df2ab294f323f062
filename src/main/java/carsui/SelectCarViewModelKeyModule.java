package carsui;

/**
 * Key of SelectCarViewModel in the view model map: its fully qualified class name.
 */
public final class SelectCarViewModelKeyModule {

    private SelectCarViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.bookingmap.cars.SelectCarViewModel";
    }
}
