/*
 * Holds the state the communication screen renders; not opted in by default.
 */
package ixmetor

internal data class UiState(
    val isOptedInToMarketing: Boolean = false,
)
