package app.formatting

import app.booking.DrawableIds
import app.booking.StringIds
import se.belberex.entity.CarType

/** Title, subtitle, caption and logo of a car type in the car list. */
object PaymentFormatter {
    fun titleRes(carType: CarType): Int = when (carType) {
        CarType.Taxi -> StringIds.taxiTitle
        CarType.Large -> StringIds.largeTitle
        CarType.StationWagon -> StringIds.stationWagonTitle
        CarType.Business -> StringIds.businessTitle
    }

    fun subtitleRes(carType: CarType): Int = when (carType) {
        CarType.Taxi -> StringIds.taxiSubtitle
        CarType.Large -> StringIds.largeSubtitle
        CarType.StationWagon -> StringIds.stationWagonSubtitle
        CarType.Business -> StringIds.businessSubtitle
    }

    fun iconRes(carType: CarType): Int = when (carType) {
        CarType.Large -> DrawableIds.largeLogo
        CarType.StationWagon -> DrawableIds.stationWagonLogo
        CarType.Taxi, CarType.Business -> DrawableIds.taxiLogo
    }

    /** The caption line under a car type; no car type has one. */
    fun captionRes(carType: CarType): Int? = null
}
