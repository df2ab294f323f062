/*
 * Holds composable label and text lambdas as object properties, so each lambda is created once and
 * the same instance is reused wherever it is passed.
 */
package returninguser.verifyemail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.injection.StringIds

internal object ComposableSingletons {
    /**
     * The RowScope receiver lets these fit button content slots. This label uses the primary
     * color, while the filled button below uses onPrimary.
     */
    val textButtonLambda1: @Composable RowScope.() -> Unit = { 
        Text(text = stringResource(StringIds.textButtonLabel), color = MaterialTheme.colorScheme.primary)
    }

    val buttonLambda2: @Composable RowScope.() -> Unit = { 
        Text(text = stringResource(StringIds.buttonLabel), color = MaterialTheme.colorScheme.onPrimary)
    }

    val textButtonLambda3: @Composable RowScope.() -> Unit = { 
        Text(text = stringResource(StringIds.secondTextButtonLabel))
    }

    /**
     * These take no RowScope, so they suit plain content slots rather than button rows.
     */
    val lambda4: @Composable () -> Unit = { 
        Text(text = stringResource(StringIds.firstContentText))
    }

    val lambda5: @Composable () -> Unit = { 
        Text(text = stringResource(StringIds.secondContentText))
    }
}
