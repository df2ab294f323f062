/*
 * Uppercase hex digits indexed by nibble value 0 to 15, used by Sha1Hasher.
 */
package app.taxi

val hexDigits = "0123456789ABCDEF".toCharArray()
