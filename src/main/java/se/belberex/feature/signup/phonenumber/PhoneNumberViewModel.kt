/*
 * Holds the phone number step of signup and starts activation for the entered number. init picks a
 * start region from a stored number, or "SE" if there is none, and prefills the field. It also
 * loads a short list and a full list of countries. Edits go through a digit filter and the
 * updatePhoneNumber and updateRegion helpers, each of which builds a new UiState. verifyOtp sets
 * isLoading, then either stores the number through the feature path or calls startActivation. The
 * two OTP rate exceptions map to their own ErrorType and any other exception maps to Unknown.
 */
package se.belberex.feature.signup.phonenumber

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking4.ActivationViewModel
import app.verification.ErrorType
import com.google.i18n.phonenumbers.PhoneNumberUtil
import feature.FeatureMatcher
import feature.FeatureSet
import feature.anyOf
import emoji.FlagEmoji
import java.util.Locale
import kotlinx.coroutines.launch
import phone.getRegionCodeForPhone
import phone.isValidPhoneNumber
import phonenumber.Country
import phonenumber.UiState
import phonenumber.updatePhoneNumber
import phonenumber.updateRegion
import se.belberex.common.exception.TooManyIncorrectOTPException
import se.belberex.common.exception.TooManyRequestsOTPException

class PhoneNumberViewModel(
    private val activationRepository: ActivationViewModel,
    private val featureFlags: FeatureMatcher,
) : ViewModel() {

    /**
     * Accepts any number of leading plus signs followed only by digits, so "+4670", "++1" and ""
     * pass while "070 1" or "+46-70" do not.
     */
    private val digitsRegex = "^\\+*\\d*$".toRegex()
    private val phoneUtil = PhoneNumberUtil.getInstance()
    private val state: MutableState<UiState>

    companion object {
        // Builds one Country per region that libphonenumber supports, ordered by display name.
        fun getSortedRegions(util: PhoneNumberUtil = PhoneNumberUtil.getInstance()): List<Country> {
            return util.supportedRegions
                .map { createRegionInfo(it, util) }
                .sortedWith(RegionNameComparator())
        }

        // Shown as the quick pick list in this fixed order, without sorting.
        private val defaultRegionCodes = listOf("SE", "DK", "NO", "DE")

        fun getDefaultRegions(util: PhoneNumberUtil = PhoneNumberUtil.getInstance()): List<Country> {
            return defaultRegionCodes.map { region -> createRegionInfo(region, util) }
        }

        // A Locale with an empty language and this region gives its country name in the device's
        // default locale; countryCode is the calling code, e.g. 46 for "SE".
        private fun createRegionInfo(region: String, util: PhoneNumberUtil): Country {
            return Country(
                countryName = Locale("", region).displayCountry,
                regionCode = region,
                countryCode = util.getCountryCodeForRegion(region),
                flag = FlagEmoji.flag(region),
            )
        }

        private class RegionNameComparator : Comparator<Country> {
            override fun compare(o1: Country, o2: Country): Int {
                // Plain string comparison, so the order is by character code, not locale
                // collation.
                return compareValues(o1.countryName, o2.countryName)
            }
        }
    }

    init {
        val userRegion = Locale.getDefault()

        // An empty stored number counts as absent, so the "SE" default and the bare prefix apply.
        val phoneNumber =
            activationRepository.phoneNumber
                ?.takeIf(String::isNotEmpty)

        val region = phoneNumber?.let { phoneUtil.getRegionCodeForPhone(it) } ?: "SE"
        val countryCode = phoneUtil.getCountryCodeForRegion(region)

        // Without a stored number the field starts as the calling code, e.g. "+46" for "SE", which
        // also passes digitsRegex.
        val initialPhone = phoneNumber ?: "+$countryCode"

        // The cursor is placed at the end so typing continues after the prefix.
        val nameValue =
            TextFieldValue(
                text = initialPhone,
                selection = TextRange(initialPhone.length),
            )

        // isValidPhoneNumber is computed once here for the initial text; later edits recompute
        // state through updatePhoneNumber.
        state =
            mutableStateOf(
                UiState(
                    phoneNumber = nameValue,
                    isValidPhoneNumber = phoneUtil.isValidPhoneNumber(initialPhone),
                    region = region,
                    countryCode = countryCode,
                    quickCountries = getDefaultRegions(),
                    allCountries = getSortedRegions(),
                ),
            )
    }

    fun getState(): UiState = state.value

    private fun setState(newState: UiState) {
        state.value = newState
    }

    // When the feature is enabled the number is only stored and no activation is started.
    private suspend fun requestOtp(phoneNumber: String): Boolean {
        val hasFeature = featureFlags.matches(anyOf(FeatureSet.Primary, FeatureSet.Secondary))
        if (!hasFeature) return false

        activationRepository.phoneNumber = phoneNumber
        setState(
            getState().copy(
                isLoading = false,
                hasSuccess = true,
            ),
        )

        return true
    }

    fun clearError() {
        // Clears hasSuccess together with error, returning the step to a state with no outcome.
        setState(getState().copy(hasSuccess = false, error = null))
    }

    fun onPhoneNumberChanged(phoneNumber: TextFieldValue) {
        // Edits that fail the regex are dropped entirely, so the field keeps its previous text and
        // selection.
        if (digitsRegex.matches(phoneNumber.text)) {
            setState(updatePhoneNumber(getState(), phoneNumber, phoneUtil))
        }
    }

    fun verifyOtp() {
        setState(getState().copy(isLoading = true))
        viewModelScope.launch {
            // Captured before the suspend feature check; the feature path stores this text, while
            // startActivation below reads the field again.
            val phoneNumber = getState().phoneNumber.text

            val hasFeatureEnabled = requestOtp(phoneNumber)
            if (hasFeatureEnabled) return@launch

            // The two OTP exceptions must be caught before the general Exception, which would
            // otherwise absorb them; error paths leave hasSuccess unchanged.
            setState(
                try {
                    activationRepository.startActivation(getState().phoneNumber.text)
                    getState().copy(isLoading = false, hasSuccess = true, error = null)
                } catch (e: TooManyRequestsOTPException) {
                    getState().copy(isLoading = false, error = ErrorType.TooManyRequestsOTP)
                } catch (e: TooManyIncorrectOTPException) {
                    getState().copy(isLoading = false, error = ErrorType.TooManyIncorrectOTP)
                } catch (e: Exception) {
                    getState().copy(isLoading = false, error = ErrorType.Unknown)
                },
            )
        }
    }

    fun onRegionChanged(regionCode: String) {
        // updateRegion derives the new state from the current state and the chosen region code.
        setState(updateRegion(getState(), regionCode, phoneUtil))
    }
}
