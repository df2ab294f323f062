/*
 * Accepts a Boolean flag and discards it; the body is empty.
 */
package se.belberex.bookingmap

private fun ignoreFlag(bool: Boolean) {

}
