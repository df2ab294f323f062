/*
 * Gives out the vehicle-position password, kept in the user DataStore, and creates a web-socket
 * account only when no non-empty password is stored. An empty string means no password, so after
 * clearVehiclePositionPassword the next getVehiclePositionPassword call creates a new account. It
 * also subscribes to vehicle positions.
 */
package app.booking4

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.firstOrNull
import se.belberex.common.exception.VehiclePositionException
import se.belberex.data.api.VehicleApiSource
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.datastore.copy

class VehicleRepository(
  private val vehicleApiSource: VehicleApiSource,
  private val userDataStore: DataStore<StoredUserData>
) {

  private suspend fun createWebSocketAccount(): String {
    val password = vehicleApiSource.createWebSocketAccount()
    userDataStore.updateData { currentData ->
      currentData.copy {
        vehiclePositionPassword = password
      }
    }
    return password
  }

  suspend fun clearVehiclePositionPassword() {
    userDataStore.updateData { currentData ->
      currentData.copy { vehiclePositionPassword = "" }
    }
  }

  suspend fun getVehiclePositionPassword(): String {
    val userData = userDataStore.data.firstOrNull()
    // A missing snapshot and an empty password both lead to a new account, whose password is
    // stored before it is returned.
    return userData?.vehiclePositionPassword?.takeIf { it.isNotEmpty() } ?: createWebSocketAccount()
  }

  suspend fun subscribeVehiclePosition(topic: String, vehicleId: Long) {
    val success = vehicleApiSource.subscribeToVehiclePosition(topic, vehicleId)
    if (!success) {
      // A false result reaches the caller as an exception, not as a return value.
      throw VehiclePositionException(message = "Vehicle position subscribe returned success = false")
    }
  }

}
