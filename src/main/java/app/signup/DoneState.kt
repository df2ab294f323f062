/*
 * Holds the string resource id of the completion title; null hides it.
 */
package app.signup

data class DoneState(
    val doneText: Int? = null,
)
