/*
 * Vehicle options serialized under camelCase names set on each constant, so renaming a Kotlin
 * constant leaves its wire form unchanged.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiVehicleOption")
enum class VehicleOption {
    @SerialName("pet")
    Pet,
    @SerialName("stationWagon")
    StationWagon,
    @SerialName("boosterSeat1")
    BoosterSeat1,
    @SerialName("boosterSeat2")
    BoosterSeat2,
    @SerialName("rearFacingChildSeat")
    RearFacingChildSeat,
    @SerialName("environmentalCar")
    EnvironmentalCar,
    @SerialName("fourOccupantCar")
    FourOccupantCar,
    /**
     * The wire names keep the seat count as a trailing digit, from largeCar5 through largeCar7.
     */
    @SerialName("largeCar5")
    LargeCar5,
    @SerialName("largeCar6")
    LargeCar6,
    @SerialName("largeCar7")
    LargeCar7,
    @SerialName("premium")
    Premium,
    @SerialName("largeSpaceCar")
    LargeSpaceCar,
    @SerialName("business")
    Business,
    /**
     * A digit suffix, as on the booster seats, keeps this wire name apart from
     * rearFacingChildSeat.
     */
    @SerialName("rearFacingChildSeat2")
    RearFacingChildSeat2,
    @SerialName("low")
    Low,
    @SerialName("electric")
    Electric,
    @SerialName("combiPlus")
    CombiPlus,
}
