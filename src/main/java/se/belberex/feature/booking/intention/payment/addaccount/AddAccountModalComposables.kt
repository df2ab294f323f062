/*
 * Provides ready-made composable lambdas for the add-account screen. Two of them show localized
 * labels for the title and the description. The other two render the form content and wrap it in a
 * Surface.
 */
package se.belberex.feature.booking.intention.payment.addaccount

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.booking.StringIds
import app.ui.components.TSLabel

internal object AddAccountModalComposables {
    val addAccountScreenTitle: @Composable () -> Unit = {
        TSLabel(text = stringResource(StringIds.addAccountScreenTitle))
    }

    val addAccountScreenDescription: @Composable () -> Unit = {
        TSLabel(text = stringResource(StringIds.addAccountScreenDescription))
    }

    /**
     * This renders the form with a fixed state of empty fields, not loading, and the Failed error.
     * Its callbacks do nothing, so this always shows the error case.
     */
    val addAccountLoadedContent: @Composable () -> Unit = {
        showAddAccountContent(
            uiState = AddAccountUiState(error = AddAccountUiState.AddAccountUiStateError.Failed),
            onAccountNumberChanged = {},
            onAccountPasswordChanged = {},
            onSave = {},
        )
    }

    val addAccountLoadedPreview: @Composable () -> Unit = {
        Surface { addAccountLoadedContent() }
    }
}
