package payment

import se.belberex.R
import se.belberex.entity.CarType

/** Labels and icons for car types. */
object PaymentFormatter {

    fun carTypeIcon(carType: CarType): Int = when (carType) {
        CarType.Large -> R.drawable.large_logo
        CarType.StationWagon -> R.drawable.station_wagon_logo
        CarType.Taxi, CarType.Business -> R.drawable.taxi_logo
    }

    /** The icon while the car is on its way; the same art, shown in the header's active state. */
    fun activeCarTypeIcon(carType: CarType): Int = carTypeIcon(carType)
}
