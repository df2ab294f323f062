/*
 * Maps the app's CarType to and from the remote ServiceType and the stored car type. A station
 * wagon has no service type of its own: it is sent as TAXI together with the StationWagon vehicle
 * option from toApiStationWagonExtra, and toCarType reads that option back to tell it apart from a
 * plain taxi.
 */
package app.mapping

import remote.entity.ServiceType as ApiServiceType
import remote.entity.VehicleOption as ApiVehicleOption
import se.belberex.data.datastore.StoredCarTypeData
import se.belberex.entity.CarType
import se.belberex.entity.Extra

fun CarType.toApiCarType(): ApiServiceType =
    when (this) {
        CarType.Taxi -> ApiServiceType.TAXI
        CarType.Large -> ApiServiceType.LARGE_CAR
        CarType.StationWagon -> ApiServiceType.TAXI
        CarType.Business -> ApiServiceType.BUSINESS
    }

fun ApiServiceType.toCarType(vehicleOptions: List<ApiVehicleOption>? = emptyList()): CarType {
    return when (this) {
        ApiServiceType.TAXI -> {
            // The == true check treats a null option list as not containing the option, so TAXI
            // with no list is a plain Taxi.
            if (vehicleOptions?.contains(Extra.StationWagon.toApiExtra()) == true) {
                CarType.StationWagon
            } else {
                CarType.Taxi
            }
        }
        ApiServiceType.LARGE_CAR -> CarType.Large
        // After this, the else branch turns any other service type, such as UNKNOWN, into Taxi.
        ApiServiceType.BUSINESS -> CarType.Business
        else -> CarType.Taxi
    }
}


fun CarType.toStoredCarType(): StoredCarTypeData =
    when (this) {
        CarType.Taxi -> StoredCarTypeData.Taxi
        CarType.Large -> StoredCarTypeData.Large
        CarType.StationWagon -> StoredCarTypeData.StationWagon
        CarType.Business -> StoredCarTypeData.Business
    }

fun CarType.toApiStationWagonExtra(): ApiVehicleOption? =
    when (this) {
        CarType.Taxi -> null
        CarType.Large -> null
        CarType.StationWagon -> ApiVehicleOption.StationWagon
        CarType.Business -> null
    }
