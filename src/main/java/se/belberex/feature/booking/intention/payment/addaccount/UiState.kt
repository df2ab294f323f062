/*
 * Holds the add-account form state: the two text field values (text plus cursor and selection), a
 * loading flag, an optional error, and the account once it has been added.
 */
package se.belberex.feature.booking.intention.payment.addaccount

import androidx.compose.ui.text.input.TextFieldValue
import se.belberex.entity.TSABAccount

data class AddAccountUiState(
    val accountNumber: TextFieldValue = TextFieldValue(),
    val accountPassword: TextFieldValue = TextFieldValue(),
    val isLoading: Boolean = false,
    val error: AddAccountUiStateError? = null,
    val addedAccount: TSABAccount? = null,
) {
    /**
     * A null error in AddAccountUiState means there is no error.
     */
    enum class AddAccountUiStateError {
        Failed,
        Unknown,
    }
}
