/*
 * Extension functions on PhoneNumberUtil that parse, check and format phone number strings,
 * turning library failures into null, false or the unchanged input. Most build on
 * parsePhoneNumber, which returns null on NumberParseException; getRegionCodeForPhone maps a
 * parsed number to its region and feeds formatNumberInternational and getCountryCodeForNumber.
 */
package phone

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * If no region can be found, the input string is returned as given.
 */
fun PhoneNumberUtil.formatNumberInternational(number: String): String {
    return getRegionCodeForPhone(number)?.let { regionCode ->
        val phoneNumber = parse(number, regionCode)
        return format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } ?: number
}

fun PhoneNumberUtil.getCountryCodeForNumber(phoneNumber: String): Int? {
    return getRegionCodeForPhone(phoneNumber)?.let { regionCode ->
        getCountryCodeForRegion(regionCode)
    }
}

fun PhoneNumberUtil.getCountryCodeForRegion(region: String): Int? {
    return try {
        // A member function wins over an extension with the same signature, so this calls the
        // library method, not itself.
        val code = this.getCountryCodeForRegion(region)
        // The library returns 0 for an unknown region, which is mapped to null here.
        if (code != 0) code else null
    } catch (e: IllegalArgumentException) {
        null
    }
}

fun PhoneNumberUtil.getRegionCodeForNumber(phoneNumber: PhoneNumber): String? {
    return try {
        // This resolves to the library's member method taking a PhoneNumber, not to this
        // extension.
        getRegionCodeForNumber(phoneNumber)
    } catch (exception: NumberParseException) {
        null
    }
}

fun PhoneNumberUtil.getRegionCodeForPhone(phoneNumber: CharSequence): String? {
    return parsePhoneNumber(phoneNumber)?.let { countryCode ->
        getRegionCodeForNumber(countryCode)
    }
}

fun PhoneNumberUtil.isSupportedCountryCode(phoneNumber: String): Boolean {
    return try {
        // For example "+46" becomes 46, which has regions, so true; "abc" fails toInt with
        // NumberFormatException, so false.
        val countryCode = phoneNumber.replace("+", "")
        val regions = getRegionCodesForCountryCode(countryCode.toInt())
        regions.isNotEmpty()
    } catch (exception: NumberParseException) {
        false
    } catch (exception: NumberFormatException) {
        false
    }
}

fun PhoneNumberUtil.isValidPhoneNumber(phoneNumber: String): Boolean {
    return parsePhoneNumber(phoneNumber)?.let { countryCode ->
        isValidNumber(countryCode)
    } ?: false
}

/**
 * With a null regionCode, the library parses only numbers written with a leading "+" and country
 * code.
 */
fun PhoneNumberUtil.parsePhoneNumber(phoneNumber: CharSequence, regionCode: String? = null): PhoneNumber? {
    return try {
        parse(phoneNumber, regionCode)
    } catch (exception: NumberParseException) {
        null
    }
}
