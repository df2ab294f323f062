/*
 * Tests a string for any digit, or returns the first substring matching a regex, or null when
 * nothing matches.
 */
package app.format

import java.util.regex.Pattern

fun String.containsDigit(): Boolean {
    val digitPattern = "\\d"
    return contains(digitPattern.toRegex())
}

fun String.findFirstMatch(regex: String): String? {
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    return if (matcher.find()) {
        matcher.group(0)
    } else {
        null
    }
}
