package datetime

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
}
