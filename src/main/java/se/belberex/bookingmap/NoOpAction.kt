/*
 * A private function with an empty body; calling it has no effect.
 */
package se.belberex.bookingmap

private fun run() {

}
