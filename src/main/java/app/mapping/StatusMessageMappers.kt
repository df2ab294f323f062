/*
 * Builds a status message holding Swedish and English text keyed by language, with its from and to
 * times parsed into instants.
 */
package app.mapping

import booking.status.StatusMessage
import datetime.parseInstant
import se.belberex.data.api.entity.ApiStatusMessage

fun ApiStatusMessage.toStatusMessage() = StatusMessage(
    contents = mapOf(
        StatusMessage.Language.Swedish to messages.sv,
        StatusMessage.Language.English to messages.en
    ),
    fromDateTime = fromDateTime.parseInstant(),
    toDateTime = toDateTime.parseInstant()
)
