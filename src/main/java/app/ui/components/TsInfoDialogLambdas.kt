/*
 * Holds composable lambdas stored as values, so dialog pieces and sample dialogs can be passed as
 * slot content. dismissLambda hands okayButtonLambda to a TextButton as its content.
 * dialogPreviewLambda fills the three TSGenericDialog slots with the placeholder text lambdas.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme2.AppTheme
import resources.DrawableIds

object TsInfoDialogLambdas {
    val priceInfoLambda: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // leaving the label beside it to carry the meaning.
            Icon(painter = painterResource(DrawableIds.priceInfoIcon), contentDescription = null)
            Text(
                text = "Price information",
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * The RowScope receiver matches the type of TextButton's content parameter, which lets
     * dismissLambda pass this value directly.
     */
    val okayButtonLambda: @Composable RowScope.() -> Unit = {
        Box {
            Text(
                text = "Okay",
                modifier = Modifier.align(Alignment.Center),
                style = AppTheme.typography.body,
            )
        }
    }

    val dismissLambda: @Composable () -> Unit = {
        TextButton(
            onClick = {},
            content = okayButtonLambda
        )
    }

    /**
     * price is fixed so the dialog renders with sample content.
     */
    val sampleDialogLambda: @Composable () -> Unit = {
        PriceInformationDialog(
            price = 333,
            onDismiss = {}
        )
    }

    val sdfdfTextLambda: @Composable () -> Unit = {
        Text("sdfdf")
    }
    val sdfdfTextLambda2: @Composable () -> Unit = {
        Text("sdfdf")
    }
    val sdfdfTextLambda3: @Composable () -> Unit = {
        Text("sdfdf")
    }

    /**
     * Each slot receives its own lambda value, but all three show the same placeholder text.
     */
    val dialogPreviewLambda: @Composable () -> Unit = {
        TSGenericDialog(
            headerContent = sdfdfTextLambda,
            centerContent = sdfdfTextLambda2,
            bottomContent = sdfdfTextLambda3,
            onDismiss = {}
        )
    }
}
