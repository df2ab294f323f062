/*
 * Accepts a throwable and discards it without logging or rethrowing.
 */
package se.belberex.bookingmap

private fun ignoreError(e: Throwable) {

}
