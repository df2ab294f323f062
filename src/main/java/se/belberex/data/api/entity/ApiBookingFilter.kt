/*
 * Pairs each booking filter, active or history, with its lowercase apiString value.
 */
package se.belberex.data.api.entity

enum class ApiBookingFilter(val apiString: String) {
    Active(apiString = "active"),
    History(apiString = "history")
}
