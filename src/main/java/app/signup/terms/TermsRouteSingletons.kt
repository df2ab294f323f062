package app.signup.terms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import config.AppInfo
import app.injection.StringIds

object TermsRouteSingletons {

    // Terms screen with sample app info and no-op callbacks; the state is remembered in the composition.
    val topBarContent: @Composable () -> Unit = {
        // The holder is built once and reused on later passes instead of being reset.
        val local = remember {
            mutableStateOf(TermsState(AppInfo("", "1.2.3", 123, AppInfo.BuildType.Debug, false)))
        }
        // All four callbacks are empty, so interactions change nothing.
        TermsAndConditionsContent(
            local.value,
            true,
            { },
            { },
            { _: Boolean -> },
            { _: Boolean -> }
        )
    }


    val bodyContent: @Composable () -> Unit = {
        // Only topBarContent is supplied to Surface.
        Surface(content = topBarContent)
    }


    val buttonContent: @Composable RowScope.() -> Unit = {
        // The label comes from StringIds.termsButtonLabel, and the colour from the theme.
        Text(
            stringResource(id = StringIds.termsButtonLabel),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }


    val bottomContent: @Composable () -> Unit = {
        Text(stringResource(id = StringIds.bottomText))
    }

}
