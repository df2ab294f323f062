/*
 * Turns an event name and params into readable log text, and maps input modes and price types to
 * the labels used as param values.
 */
package analytics

import app.taxi.InputMode
import booking.status.PriceType

fun format(name: String, params: Map<String, Any?>) = formatEvent(name, params)

fun formatSearchMethod(method: InputMode): String = searchMethodName(method)

fun formatPriceType(priceType: PriceType): String = priceTypeName(priceType)

internal fun formatEvent(name: String, params: Map<String, Any?> = mapOf()): String {
    return buildString {
        append("name: $name")
        appendLine()
        params.forEach {
            // A null value prints as empty. For example, "rate_trip" with driver=5 and note=null
            // gives "name: rate_trip", "driver: 5" and "note: ", each on its own line.
            append("${it.key}: ${it.value?.toString().orEmpty()}")
            appendLine()
        }
    }
}

private fun searchMethodName(method: InputMode) = when (method) {
    InputMode.NONE -> "none"
    InputMode.MAP -> "pin"
    InputMode.TEXT -> "search"
}

private fun priceTypeName(priceType: PriceType) = when (priceType) {
    PriceType.Meter -> "taximeter"
    PriceType.Fixed -> "fixed price"
}
