package app.di2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless helpers for address normalisation.
 */
public abstract class AddressUtils {

    private static final Pattern STREET_NUMBER_PATTERN = Pattern.compile("\\D+\\s+(\\d+\\s?[a-zA-Z]?),?\\s+\\D*");
    private static final Pattern NUMBER_PATTERN = Pattern.compile("(\\d+)\\s?([a-zA-Z]+)?");
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");
    private static final Pattern ADDRESS_NUMBER_WITH_LETTER_PATTERN = Pattern.compile("^(\\D+\\s+)(\\d+)([a-zA-Z])(,?\\s\\D*)?$");

    /**
     * Extract and normalise a street number from an address string.
     * <p>
     * A letter directly after the number is separated from it by a space, e.g. "18G"
     * becomes "18 G"; "18 G" is kept as-is.
     *
     * @param address the address string
     * @return the normalised number string; empty if no match
     */
    public static String normalizeStreetNumber(String address) {
        String normalised = "";
        // The added space lets the pattern's trailing \s+ match when the number ends the text. For
        // example, "Storgatan 18G" becomes "Storgatan 18G " and group 1 is "18G".
        Matcher matcher = STREET_NUMBER_PATTERN.matcher(address + " ");
        if (matcher.find()) {
            // Trim drops a space that \s? took when no letter follows, as in "Storgatan 18  x".
            normalised = matcher.group(1).trim();
            // A non-digit last character must be a letter after at least one digit, so the length
            // is at least 2 here.
            if (!Character.isDigit(normalised.charAt(normalised.length() - 1))
                    && !Character.isWhitespace(normalised.charAt(normalised.length() - 2))) {
                normalised = normalised.substring(0, normalised.length() - 1)
                        + " " + normalised.substring(normalised.length() - 1);
            }
        }
        return normalised;
    }

    /**
     * Normalise an address string by collapsing whitespace, and adding a space between the
     * street number and a letter directly after it, e.g. "18G" becomes "18 G".
     * <p>
     * The internal pattern:<br>
     * <code>^(\D+\s+)(\d+)([a-zA-Z])(,?\s\D*)?$</code><br>
     * matches:<br>
     * <ul>
     *   <li><code>(\D+\s+)</code> prefix — one or more non-digits followed by at least one whitespace
     *       character</li>
     *   <li><code>(\d+)</code> the street number</li>
     *   <li><code>([a-zA-Z])</code> a trailing alphabetic character</li>
     *   <li>optionally a comma, a whitespace character and non-digits, e.g. ", kontoret"</li>
     * </ul>
     *
     * @param address the address string to normalise
     * @return the normalised address string
     */
    public static String normalizeAddress(String address) {
        // Trimming and collapsing come first because the pattern allows only one whitespace before
        // the suffix and is anchored at both ends.
        String result = address.trim();
        result = WHITESPACE_PATTERN.matcher(result).replaceAll(" ");
        Matcher matcher = ADDRESS_NUMBER_WITH_LETTER_PATTERN.matcher(result);
        // Only a single letter directly after the number matches. "18 G" and "18GH" come back
        // unchanged apart from whitespace. Example: "  Storgatan   18G, kontoret " gives
        // "Storgatan 18 G, kontoret".
        if (matcher.find()) {
            // Group 4 is optional and is null when there is no suffix, hence orEmpty.
            result = orEmpty(matcher.group(1)) + orEmpty(matcher.group(2)) + " "
                    + orEmpty(matcher.group(3)) + orEmpty(matcher.group(4));
        }
        return result;
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

}
