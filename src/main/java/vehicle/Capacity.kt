package vehicle

import se.belberex.entity.CarType

/** How many passengers a car type seats. */
fun CarType.capacityOf(): Int = when (this) {
    CarType.Large -> 8
    CarType.Taxi, CarType.StationWagon, CarType.Business -> 4
}
