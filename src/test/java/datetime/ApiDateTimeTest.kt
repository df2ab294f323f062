package datetime

import java.time.Instant
import java.time.LocalTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiDateTimeTest {
    @Test
    fun apiTextRoundTripsAndFormatsInStockholmTime() {
        val winter = Json.decodeFromString(ApiDateTime.serializer(), "\"2026-01-01T10:00:00Z\"")
        assertEquals("\"2026-01-01T10:00:00Z\"", Json.encodeToString(ApiDateTime.serializer(), winter))
        assertEquals("11:00", winter.toInstant().formatHourMinute())
        val summer = Json.decodeFromString(ApiDateTime.serializer(), "\"2026-07-01T12:00:00+02:00\"")
        assertEquals("2026-07-01T10:00:00Z", summer.toString())
        assertEquals("12:00", summer.toInstant().formatHourMinute())
    }

    @Test
    fun roundingUpShortlyBeforeMidnightLandsOnTheNextDay() {
        // 23:57 in Stockholm (winter, UTC+1) rounded up to 5 minutes is 00:00 the next day.
        assertEquals(Instant.parse("2026-01-01T23:00:00Z"), Instant.parse("2026-01-01T22:57:00Z").roundUpInstant(5))
        // A minute already on the interval stays as it is, the last one of the hour too.
        assertEquals(LocalTime.of(10, 59), LocalTime.of(10, 59).roundUpLocalTime(1))
    }
}
