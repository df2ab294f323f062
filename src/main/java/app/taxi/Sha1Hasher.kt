/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns uppercase hex, logging and reporting before
 * rethrowing if the algorithm is unavailable.
 */
package app.taxi

import logging.Logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha1Hasher {
    private fun toHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking with 0xFF undoes sign extension, e.g. byte -1 becomes 255, giving FF instead
            // of a negative index.
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexDigits[v ushr 4]
            hexChars[j * 2 + 1] = hexDigits[v and 0x0F]
        }
        return String(hexChars)
    }

    @JvmStatic
    fun sha1Hex(string: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            val hash = digest.digest(string.toByteArray(Charsets.UTF_8))
            toHex(hash)
        } catch (e: NoSuchAlgorithmException) {
            Logger.e(e, "No hash algorithm")
            e.reportException()
            throw e
        }
    }
}
