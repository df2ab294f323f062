/*
 * Translates the app's Extra choices to and from remote vehicle options. toApiExtra covers nine
 * extras and throws for Baggage and NoBaggage, which toApiExtras removes before mapping. toExtra
 * is the reverse and returns null for options with no extra, so callers can drop those with
 * mapNotNull.
 */
package app.mapping

import remote.entity.VehicleOption as ApiVehicleOption
import se.belberex.entity.CarType
import se.belberex.entity.Extra

fun Extra.toApiExtra(): ApiVehicleOption =
    when (this) {
        Extra.BabySeat -> ApiVehicleOption.RearFacingChildSeat
        Extra.BabySeat2 -> ApiVehicleOption.RearFacingChildSeat2
        Extra.ChildSeat1 -> ApiVehicleOption.BoosterSeat1
        Extra.ChildSeat2 -> ApiVehicleOption.BoosterSeat2
        Extra.Animal -> ApiVehicleOption.Pet
        Extra.StationWagon -> ApiVehicleOption.StationWagon
        Extra.Large5 -> ApiVehicleOption.LargeCar5
        Extra.Large6 -> ApiVehicleOption.LargeCar6
        Extra.Large7 -> ApiVehicleOption.LargeCar7
        // These two have no vehicle option, so calling toApiExtra on them throws
        // IllegalStateException; callers must remove them first.
        Extra.Baggage,
        Extra.NoBaggage,
        -> error("Extra is not supported: $this")
    }

/**
 * Selected extras come first (Baggage and NoBaggage, which have no vehicle option, left out),
 * followed by the option derived from the car type. A null type, or any type but StationWagon, adds nothing.
 */
fun Collection<Extra>.toApiExtras(type: CarType?): List<ApiVehicleOption> {
    val selected = (this - Extra.Baggage - Extra.NoBaggage).map(Extra::toApiExtra)
    // Example: extras ChildSeat1 and Baggage with type StationWagon give [BoosterSeat1,
    // StationWagon]; with type Taxi they give [BoosterSeat1].
    val pseudo = listOfNotNull(type?.toApiStationWagonExtra())
    return selected + pseudo
}

/**
 * Never yields Baggage or NoBaggage, so those two do not survive a round trip through vehicle
 * options.
 */
fun ApiVehicleOption.toExtra(): Extra? =
    when (this) {
        ApiVehicleOption.BoosterSeat1 -> Extra.ChildSeat1
        ApiVehicleOption.BoosterSeat2 -> Extra.ChildSeat2
        ApiVehicleOption.RearFacingChildSeat -> Extra.BabySeat
        ApiVehicleOption.RearFacingChildSeat2 -> Extra.BabySeat2
        ApiVehicleOption.Pet -> Extra.Animal
        ApiVehicleOption.StationWagon -> Extra.StationWagon
        ApiVehicleOption.LargeCar5 -> Extra.Large5
        ApiVehicleOption.LargeCar6 -> Extra.Large6
        ApiVehicleOption.LargeCar7 -> Extra.Large7
        else -> null
    }
