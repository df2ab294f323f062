package app.signup.terms

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.belberex.R

/**
 * The entries of the terms overview. License has no details page of its own (it opens the licences
 * screen), so it has no text.
 */
enum class TermItem(@StringRes val labelId: Int, @StringRes val textId: Int? = null) {
    General(R.string.terms_general, R.string.terms_general_text),
    Payment(R.string.terms_payment, R.string.terms_payment_text),
    Privacy(R.string.terms_privacy, R.string.terms_privacy_text),
    License(R.string.terms_license);

    @Composable
    fun label(): String = stringResource(id = labelId)
}
