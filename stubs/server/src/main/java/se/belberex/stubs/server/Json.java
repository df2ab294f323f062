// Part of the stub server: a stand-in for the company's backend, for development and tests only.
// JSON helpers and the API's error answer (ApiError {message, timestamp, status, error}).
package se.belberex.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    static final ObjectMapper MAPPER = new ObjectMapper();

    private Json() {
    }

    /** An ordered JSON object from key/value pairs; null values stay as JSON null. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    static String write(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonNode read(String body) {
        try {
            return body == null || body.isBlank() ? NullNode.getInstance() : MAPPER.readTree(body);
        } catch (Exception e) {
            throw new Fail(400, "BAD_REQUEST", "Body is not JSON");
        }
    }

    static String text(JsonNode node, String field) {
        JsonNode v = node == null ? null : node.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    static Long number(JsonNode node, String field) {
        JsonNode v = node == null ? null : node.get(field);
        return v == null || v.isNull() ? null : v.asLong();
    }

    static Boolean bool(JsonNode node, String field) {
        JsonNode v = node == null ? null : node.get(field);
        return v == null || v.isNull() ? null : v.asBoolean();
    }

    /** Timestamps travel as ISO-8601 UTC strings; an epoch-millisecond number or an offset date-time is read too. */
    static String time(Instant instant) {
        return instant == null ? null : instant.truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static Instant parseTime(JsonNode v) {
        if (v == null || v.isNull()) return null;
        if (v.isNumber()) return Instant.ofEpochMilli(v.asLong());
        return parseTime(v.asText());
    }

    static Instant parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return Instant.parse(s);
        } catch (Exception e) {
            try {
                return OffsetDateTime.parse(s).toInstant();
            } catch (Exception e2) {
                throw new Fail(400, "INVALID_BOOKING_DATETIME", "Unreadable date-time: " + s);
            }
        }
    }

    /** An error answered to the app as ApiError; errorId is what the app's mappers switch on. */
    static final class Fail extends RuntimeException {
        final int status;
        final String errorId;

        Fail(int status, String errorId, String message) {
            super(message);
            this.status = status;
            this.errorId = errorId;
        }

        String body() {
            return write(obj("message", getMessage(), "timestamp", System.currentTimeMillis(), "status", status,
                    "error", errorId));
        }
    }
}
