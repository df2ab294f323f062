/*
 * Supplies fixed composable contents for the icon and text slots of dialogs and buttons: an icon
 * that switches with a Boolean, a tool icon, confirm and dismiss labels, and a title and message.
 * Each lambda is a property of a singleton object, so every caller reuses the same lambda
 * instance. All visible texts come from string resources, so they follow the resources chosen for
 * the current configuration.
 */
package app.injection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.belberex.R

object SignupComposables {

    /**
     * The AnimatedContentScope receiver lets this serve directly as AnimatedContent content. A
     * true targetViewMode shows the back arrow and false shows the close icon.
     */
    val textLambda1: @Composable (AnimatedContentScope.(targetViewMode: Boolean) -> Unit) =
        { targetViewMode ->

            // Animated back / close icon content

            if (targetViewMode) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close"
                )
            }
        }

    /**
     * The content description here is a literal string rather than a string resource.
     */
    val textLambda2: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.Build,
            contentDescription = "ElroLin"
        )
    }

    /**
     * The RowScope receiver fits button content slots. This label is drawn in onPrimary, while the
     * dismiss label keeps the default text colour.
     */
    val textLambda3: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(
                id = R.string.dialog_confirm
            ),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }

    val textLambda4: @Composable (RowScope.() -> Unit) = {

        // Simple text for the button

        Text(
            stringResource(
                id = R.string.dialog_dismiss
            )
        )
    }

    val textLambda5: @Composable (() -> Unit) = {
        Text(
            stringResource(
                id = R.string.dialog_title
            )
        )
    }

    val textLambda6: @Composable (() -> Unit) = {
        Text(
            stringResource(
                id = R.string.dialog_message
            )
        )
    }
}
