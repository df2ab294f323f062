/*
 * format passes the string through a private helper to Sha1Hasher.sha1Hex and returns that result
 * unchanged.
 */
package app.booking4;

import app.taxi.Sha1Hasher;

public abstract class TextFormatter {

    public static final String format(String s) {
        return formatInternal(s);
    }

    private static final String formatInternal(String s) {
        return Sha1Hasher.sha1Hex(s);
    }
}
