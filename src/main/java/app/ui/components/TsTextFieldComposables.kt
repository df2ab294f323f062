/*
 * Provides composable lambdas for text field parts: a clear-text icon tinted with the theme's
 * primary color, and a sample text field. trailingIconLambda wraps that sample field in a Surface.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme2.AppTheme
import resources.DrawableIds

object TsTextFieldComposables {

    val clearTextLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.clearTextIcon),
            contentDescription = "Clear text",
            tint = AppTheme.colors.primary,
        )
    }

    /**
     * onValueChange discards input, so the field always shows "Hello".
     */
    val textFieldLambda: @Composable () -> Unit = {
        TSTextFieldFromString(
            modifier = Modifier,
            value = "Hello",
            onValueChange = {},
            label = "Label",
        )
    }

    val trailingIconLambda: @Composable () -> Unit = {
        Surface(content = textFieldLambda)
    }
}
