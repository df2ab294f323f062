/*
 * Backs an add-account form: text changes are copied into a Compose-observed state, and
 * submitAccount parses the entered number, upper-cases the password and calls the use case in
 * viewModelScope. Loading is set before the launch and cleared on success or on each caught
 * failure, which is mapped to a Failed or Unknown error. resetUiState returns everything to the
 * defaults.
 */
package se.belberex.feature.booking.intention.payment.addaccount

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import se.belberex.common.exception.AccountException
import se.belberex.common.exception.RemoteAccessException
import account.AddAccountToUserUseCase

class AddAccountViewModel(private val addAccountUseCase: AddAccountToUserUseCase) : ViewModel() {

    private val uiState = mutableStateOf(AddAccountUiState())

    fun getUiState(): AddAccountUiState = uiState.value

    private fun setUiState(state: AddAccountUiState) {
        uiState.value = state
    }

    fun onAccountNumberChanged(value: TextFieldValue) {
        // Any non-digit rejects the whole edit and keeps the previous value; an empty text passes,
        // since any on it is false.
        if (value.text.any { !it.isDigit() }) return
        setUiState(getUiState().copy(accountNumber = value))
    }

    fun onBankCodeChanged(value: TextFieldValue) {
        setUiState(getUiState().copy(accountPassword = value))
    }

    fun resetUiState() {
        setUiState(AddAccountUiState())
    }

    fun submitAccount() {
        // Clearing error here hides a failure from a previous attempt while this one runs.
        setUiState(getUiState().copy(isLoading = true, error = null))

        viewModelScope.launch {
            try {
                // This is read inside the coroutine, so toLong on an empty or overlong number such
                // as 99999999999999999999 throws NumberFormatException, which is caught below as
                // Failed.
                val accountNumber = getUiState().accountNumber.text.toLong()
                val password = getUiState().accountPassword.text.uppercase()

                val account = addAccountUseCase.addAccount(
                    accountNumber = accountNumber,
                    password = password
                )

                setUiState(getUiState().copy(isLoading = false, addedAccount = account))
            } catch (e: AccountException) {
                Logger.warn(e, "Account exception thrown when adding account")
                setUiState(getUiState().copy(isLoading = false, error = AddAccountUiState.AddAccountUiStateError.Failed))
            } catch (e: RemoteAccessException) {
                Logger.error(e, "Unknown exception thrown when adding account")
                setUiState(getUiState().copy(isLoading = false, error = AddAccountUiState.AddAccountUiStateError.Unknown))
            } catch (e: NumberFormatException) {
                setUiState(getUiState().copy(isLoading = false, error = AddAccountUiState.AddAccountUiStateError.Failed))
            }
        }
    }
}
