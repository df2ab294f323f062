/*
 * Immutable state holding a loading flag and a consent toggle, both defaulting to false.
 */
package app.marketingconsent

data class UiState(
    val isLoading: Boolean = false,
    val marketingConsentToggled: Boolean = false
)
