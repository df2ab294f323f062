/*
 * Named string properties set on the Firebase Analytics user. Each subclass stores its Boolean
 * flag as "true" or "false" under a fixed property name.
 */
package analytics

sealed class UserProperty(
    val name: String,
    val value: String,
) {
    class CreditCardAddedProperty(added: Boolean) : UserProperty("credit_card_added", added.toString())
    class AllowsLocationProperty(allowed: Boolean) : UserProperty("allows_location", allowed.toString())
    class LoggedInProperty(loggedIn: Boolean) : UserProperty("logged_in", loggedIn.toString())
    class AllowsNotificationsProperty(allowed: Boolean) : UserProperty("allows_notifications", allowed.toString())
}
