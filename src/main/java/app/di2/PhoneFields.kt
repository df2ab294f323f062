/*
 * Formats phone numbers for display and sets the input type of the search field to numeric or
 * phone.
 */
package app.di2

import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.widget.TextView
import app.ui.binding.SearchFieldBinding

fun TextView.formatPhoneNumber(phoneNumber: String?) {
    phoneNumber?.let {
        // Uses Swedish numbering rules and turns dashes into spaces. If formatting fails, the raw
        // number is shown. A null number leaves the text unchanged.
        val styledNumber = PhoneNumberUtils.formatNumber(phoneNumber, "SE")
        text = styledNumber?.replace("-", " ") ?: phoneNumber
    }
}

fun SearchFieldBinding.setNumericInput() {
    inputField.inputType = InputType.TYPE_CLASS_NUMBER
}

fun SearchFieldBinding.setPhoneInput() {
    // Phone number input with a dial pad.
    inputField.inputType = InputType.TYPE_CLASS_PHONE
}
