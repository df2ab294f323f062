/*
 * Phone-number entry screen: a region button, a number field with an inline hint for invalid
 * numbers, a Next button and a region picker dialog. The view model owns the UiState.
 * updatePhoneNumber and updateRegion derive the next state from typed text or a picked region
 * using libphonenumber. phoneNumberRoute reads the state, shows any error dialog and moves on once
 * hasSuccess is set, while PhoneNumberContent and RegionPicker only render and call back.
 */
package phonenumber

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.BelbeRexTheme
import app.ui.components.GenericAlertDialog
import app.ui.components.PrimaryButtons
import app.ui.components.TSSubtitle
import app.ui.components.TSTextField
import app.ui.components.TSTitle
import app.verification.ErrorType
import app.verification.TooManyIncorrectOTPWarningDialog
import app.verification.TooManyRequestedOTPWarningDialog
import com.google.i18n.phonenumbers.PhoneNumberUtil
import phone.getRegionCodeForPhone
import phone.isValidPhoneNumber
import se.belberex.R
import se.belberex.feature.signup.phonenumber.PhoneNumberViewModel

/** A region the number can be entered for: its name, ISO code, calling code and flag. */
data class Country(
    val countryName: String,
    val regionCode: String,
    val countryCode: Int,
    val flag: String,
)

/**
 * The field's text and cursor, whether libphonenumber accepts the number, the selected region and
 * its calling code, the two picker lists, and the request's progress, success and error.
 */
data class UiState(
    val phoneNumber: TextFieldValue,
    val isValidPhoneNumber: Boolean,
    val region: String,
    val countryCode: Int,
    val quickCountries: List<Country>,
    val allCountries: List<Country>,
    val isLoading: Boolean = false,
    val hasSuccess: Boolean = false,
    val error: ErrorType? = null,
)

/** New text in the field: the region follows the number's calling code once it is known. */
fun updatePhoneNumber(state: UiState, phoneNumber: TextFieldValue, util: PhoneNumberUtil): UiState {
    /**
     * When getRegionCodeForPhone gives null, the old region stays. The calling code always follows
     * the region (SE gives 46, for example), and any earlier error is cleared by the edit.
     */
    val region = util.getRegionCodeForPhone(phoneNumber.text) ?: state.region
    return state.copy(
        phoneNumber = phoneNumber,
        isValidPhoneNumber = util.isValidPhoneNumber(phoneNumber.text),
        region = region,
        countryCode = util.getCountryCodeForRegion(region),
        error = null,
    )
}

/** A region picked from the list: the calling code at the start of the number is swapped for the new one. */
fun updateRegion(state: UiState, regionCode: String, util: PhoneNumberUtil): UiState {
    val countryCode = util.getCountryCodeForRegion(regionCode)
    // Only the old code with its plus sign is stripped. Text typed without it, such as
    // "0701234567", is kept whole and gets the new code put in front.
    val national = state.phoneNumber.text.removePrefix("+${state.countryCode}")
    // Example: with code 46 and "+46701234567", picking NO (47) leaves "701234567" and builds
    // "+47701234567".
    val text = "+$countryCode$national"
    // The cursor moves to the end of the rebuilt text, because the old selection no longer fits
    // it.
    return state.copy(
        phoneNumber = TextFieldValue(text, TextRange(text.length)),
        isValidPhoneNumber = util.isValidPhoneNumber(text),
        region = regionCode,
        countryCode = countryCode,
        error = null,
    )
}

/**
 * onCallClicked and supportPhoneNumber go only to the too-many-requests dialog.
 * onOtpEnteredNewUser moves on to the next step.
 */
@Composable
fun phoneNumberRoute(
    supportPhoneNumber: String,
    onOtpEnteredNewUser: () -> Unit,
    onClose: () -> Unit,
    onCallClicked: () -> Unit,
) {
    // hiltViewModel scopes the view model to the current navigation entry or owner, so it survives
    // recomposition.
    val viewModel: PhoneNumberViewModel = hiltViewModel()
    val state = viewModel.getState()

    // Once the code is requested the next step opens; the flag is cleared so coming back does not
    // jump forward again.
    LaunchedEffect(state.hasSuccess) {
        if (state.hasSuccess) {
            onOtpEnteredNewUser()
            viewModel.clearError()
        }
    }

    BelbeRexTheme {
        // Dismissing the Unknown error dialog calls onClose, which closes the screen, not just the
        // dialog. A null error shows no dialog.
        when (state.error) {
            ErrorType.TooManyRequestsOTP -> TooManyRequestedOTPWarningDialog(supportPhoneNumber, onClose, onCallClicked)
            ErrorType.TooManyIncorrectOTP -> TooManyIncorrectOTPWarningDialog(onClose)
            ErrorType.Unknown -> GenericAlertDialog(
                title = stringResource(R.string.otp_unknown_error_title),
                text = stringResource(R.string.otp_unknown_error_message),
                onDismiss = onClose,
            )
            else -> {}
        }
        // All input goes to the view model, and Next calls verifyOtp directly.
        Surface {
            PhoneNumberContent(
                state = state,
                onPhoneNumberChanged = viewModel::onPhoneNumberChanged,
                onRegionChanged = viewModel::onRegionChanged,
                onNextClicked = viewModel::verifyOtp,
            )
        }
    }
}

@Composable
private fun PhoneNumberContent(
    state: UiState,
    onPhoneNumberChanged: (TextFieldValue) -> Unit,
    onRegionChanged: (String) -> Unit,
    onNextClicked: () -> Unit,
) {
    // Held with remember, not rememberSaveable, so an open picker is not restored after a
    // configuration change.
    var showRegions by remember { mutableStateOf(false) }
    if (showRegions) {
        RegionPicker(state, onDismiss = { showRegions = false }, onRegionPicked = {
            showRegions = false
            onRegionChanged(it)
        })
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            TSTitle(stringResource(R.string.phone_number_title), Modifier.padding(top = 24.dp))
            TSSubtitle(stringResource(R.string.phone_number_subtitle), Modifier.padding(top = 16.dp))
            Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The flag is looked up in allCountries by region code. A region missing from that
                // list shows only the code, after a leading space.
                val flag = state.allCountries.firstOrNull { it.regionCode == state.region }?.flag.orEmpty()
                TextButton(onClick = { showRegions = true }) { Text("$flag ${state.region}") }
                // The error outline appears only once the text is longer than three characters, so
                // a bare calling code such as "+46" is never flagged.
                TSTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.phoneNumber,
                    onValueChange = onPhoneNumberChanged,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    isError = state.phoneNumber.text.length > 3 && !state.isValidPhoneNumber,
                    singleLine = true,
                )
            }
            // Uses the same test as the field's isError, so the outline and the message appear and
            // disappear together.
            if (state.phoneNumber.text.length > 3 && !state.isValidPhoneNumber) {
                Text(stringResource(R.string.phone_number_invalid), color = MaterialTheme.colorScheme.error)
            }
        }
        // Next stays disabled until isValidPhoneNumber holds, whatever the text's length.
        PrimaryButtons.primaryButton(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 24.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            text = stringResource(R.string.phone_number_next),
            onClick = onNextClicked,
            isLoading = state.isLoading,
            enabled = state.isValidPhoneNumber,
        )
    }
}

/** The quick list (SE, DK, NO, DE) first, then every region libphonenumber knows, by name. */
@Composable
private fun RegionPicker(state: UiState, onDismiss: () -> Unit, onRegionPicked: (String) -> Unit) {
    // confirmButton is empty, so the dialog closes only when a row is picked or through
    // onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = { Text(stringResource(R.string.phone_number_region_title)) },
        text = {
            LazyColumn {
                items(state.quickCountries) { CountryRow(it, onRegionPicked) }
                item { HorizontalDivider() }
                items(state.allCountries) { CountryRow(it, onRegionPicked) }
            }
        },
    )
}

@Composable
private fun CountryRow(country: Country, onRegionPicked: (String) -> Unit) {
    // Padding comes after clickable, so it lies inside the tap area and the whole padded,
    // full-width row responds.
    Text(
        text = "${country.flag} ${country.countryName} +${country.countryCode}",
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRegionPicked(country.regionCode) }
            .padding(vertical = 12.dp),
    )
}
