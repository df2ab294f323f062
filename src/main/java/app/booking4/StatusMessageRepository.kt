/*
 * Fetches status messages from the API source and converts each one to a StatusMessage, keeping
 * the returned order.
 */
package app.booking4

import app.mapping.toStatusMessage
import booking.status.StatusMessage
import se.belberex.data.api.StatusMessageApiSource

class StatusMessageRepository(private val statusMessageApiSource: StatusMessageApiSource) {

  suspend fun fetchStatusMessages(): List<StatusMessage> {
    return statusMessageApiSource.getStatusMessages().map { status ->
      status.toStatusMessage()
    }
  }

}
