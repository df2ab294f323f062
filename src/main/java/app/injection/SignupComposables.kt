package app.injection

import se.belberex.R
import C0.stringResource
import Q.Icon
import Q.MaterialTheme
import Q.Text
import S.Composable
import s.AnimatedContentScope
import y.RowScope

object SignupComposables {

    val textLambda1: @Composable (AnimatedContentScope.(targetViewMode: Boolean) -> Unit) =
        { targetViewMode ->

            // Animated back / close icon content

            if (targetViewMode) {
                // True shows Back, false shows Close. The descriptions are what accessibility
                // services announce for these icons.
                Icon(
                    imageVector = N.b_2.a(K.b_2.b_3.a),
                    contentDescription = "Back"
                )
            } else {
                Icon(
                    imageVector = N.c_2.a(K.b_2.b_3.a),
                    contentDescription = "Close"
                )
            }
        }

    val textLambda2: @Composable (() -> Unit) = {
        Icon(
            imageVector = N.a_2.a(K.b_2.b_3.a),
            contentDescription = "ElroLin"
        )
    }

    /**
     * The RowScope receiver fits row-scoped slots such as button content. Only the confirm label
     * sets a theme colour; the dismiss label keeps the default.
     */
    val textLambda3: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(
                id = R.string.dialog_confirm
            ),
            color = MaterialTheme.colors.v()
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

    /**
     * Texts come from string resources, so they follow the device locale.
     */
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
