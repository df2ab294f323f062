package app.di2;

import java.util.regex.Pattern;

public abstract class PhoneNumberValidator {

    /**
     * Needs eight or more digits with an optional leading plus. Spaces or hyphens may follow any
     * digit.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+?[- ]*([0-9][ -]*){8,}$");

    /**
     * Check if the phone is a valid phone number
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone.trim()).matches();
    }
}
