/*
 * Formats date-times with locale-dependent java.time styles. formatEtaTime turns an Instant into a
 * LocalDateTime in the given zone and picks a short or a medium format.
 */
package app.di2

import datetime.toLocalDateTime
import datetime.stockholmZone
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun LocalDateTime.formatMediumDateTime(): String =
    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).format(this)

fun Instant.formatEtaTime(now: LocalDateTime = LocalDateTime.now(), etaZoneId: ZoneId = stockholmZone): String {
    val dateTimeDiff = toLocalDateTime(etaZoneId)
    return when {
        // Only the day of the year is compared. An ETA on the same day as now shows just the time,
        // and any other day also shows the date.
        dateTimeDiff.dayOfYear == now.dayOfYear -> dateTimeDiff.formatShortTime()
        else -> dateTimeDiff.formatMediumDateTime()
    }
}

fun LocalDateTime.formatShortTime(): String = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(this)
