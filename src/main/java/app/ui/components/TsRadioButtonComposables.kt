/*
 * Draws the drawable whose resource id is passed in, without a content description, for radio
 * button images.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object TsRadioButtonComposables {
    val radioButtonLambda: @Composable (Int) -> Unit = { resource ->
        Image(painter = painterResource(resource), contentDescription = null)
    }
}
