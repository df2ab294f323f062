/*
 * Parses, formats, converts and rounds java.time values, with Europe/Stockholm as the zone for
 * every Instant conversion unless a caller passes another zone. Day labels use device-locale
 * patterns, have dots stripped and the first letter capitalised, and can switch to today,
 * yesterday or tomorrow text from string resources. Rounding works on Stockholm wall-clock time
 * and converts back with that zone's offset.
 */
package datetime

import android.content.Context
import resources.ExtraStringResources
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

val stockholmZone = ZoneId.of("Europe/Stockholm")

/**
 * Text without an offset or zone cannot be resolved to an Instant, so it throws DateTimeException.
 */
fun String.parseInstant(): Instant =
    Instant.from(DateTimeFormatter.ISO_DATE_TIME.parse(this))

private fun String.capitalizeFirst() =
    if (isNotEmpty()) first().let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + substring(1) else this

fun LocalDate.formatRelativeDate(context: Context, includePrefix: Boolean): String {
    var formattedDate = format(
        DateTimeFormatter.ofPattern(if (includePrefix) "d MMM" else "d MMMM", Locale.getDefault())
    )
    // LocalDate.now() reads the device zone, so relative words are used only when that zone is
    // Stockholm's.
    if (isDeviceInStockholmZone()) {
        formattedDate = when (this) {
            LocalDate.now().minusDays(1) -> context.getString(ExtraStringResources.yesterday)
            LocalDate.now() -> context.getString(ExtraStringResources.today)
            LocalDate.now().plusDays(1) -> context.getString(ExtraStringResources.tomorrow)
            else -> formattedDate
        }
    }
    // Dots are removed before capitalising, so an abbreviated month keeps no trailing dot.
    return formattedDate.replace(".", "").capitalizeFirst()
}

fun Instant.formatDateTimeMedium(): String =
    atZone(stockholmZone).format(
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
    )

fun Instant?.formatDayMonthYear(): String =
    this?.let {
        DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())
            .format(it.atZone(stockholmZone))
    }.orEmpty()

fun Instant.formatDateAndTime(context: Context, includePrefix: Boolean = false): String {
    val date = atZone(stockholmZone).toLocalDate()
    return (date.formatRelativeDate(context, includePrefix) + " " + this.formatHourMinute())
        .replace(".", "")
        .capitalizeFirst()
}

fun Instant?.formatHourMinute(): String =
    this?.let {
        DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
            .format(it.atZone(stockholmZone))
    }.orEmpty()

fun Instant.formatTime(): String =
    toLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm"))

private fun isDeviceInStockholmZone() =
    TimeZone.getDefault() == TimeZone.getTimeZone(stockholmZone)

fun Instant.addMinutes(minutes: Long): Instant =
    plus(minutes, ChronoUnit.MINUTES)

// Rounds the minute up to the next multiple of [interval], carrying overflow into the hour.
fun LocalTime.roundUpLocalTime(interval: Int): LocalTime {
    // Example: minute 47, interval 15 gives ceil(3.13) = 4, so 60 minutes.
    val roundedMinutes = (ceil(minute.toDouble() / interval.toDouble()) * interval.toDouble()).toInt()
    // Minute 60 carries one hour, so 23:47 becomes 24 % 24 = 0, shown as 00:00.
    val adjustedHours = (hour + roundedMinutes / 60.0).toInt()

    return LocalTime.of(adjustedHours % 24, roundedMinutes % 60)
}

fun Instant.roundUpInstant(interval: Int): Instant {
    val time = toLocalDateTime().toLocalTime()
    val rounded = time.roundUpLocalTime(interval)
    return LocalDateTime.of(
        if (rounded.hour < time.hour) toLocalDate().plusDays(1) else toLocalDate(),
        rounded
    ).toInstant()
}

/**
 * Takes Stockholm's offset for this wall-clock time, so summer and winter times convert
 * differently.
 */
fun LocalDateTime.toInstant(): Instant =
    this.toInstant(stockholmZone.rules.getOffset(this))

fun Instant.toLocalDate(atZone: ZoneId = stockholmZone): LocalDate =
    this.atZone(atZone).toLocalDate()

fun Instant.toLocalDateTime(atZone: ZoneId = stockholmZone): LocalDateTime =
    this.atZone(atZone).toLocalDateTime()

fun Instant.toLocalTime(atZone: ZoneId = stockholmZone): LocalTime =
    toLocalDateTime(atZone).toLocalTime()
