package app.signup.terms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.labelSmall
import config.AppInfo
import app.injection.StringIds

object TermsListSingletons {

    /**
     * Same icon and label "Close" as closeButtonContent in TermDetailSingletons.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }


    val listItemContent: @Composable LazyItemScope.() -> Unit = {
        // The header text comes from StringIds.termsListHeader.
        labelSmall(
            stringResource(id = StringIds.termsListHeader),
            Modifier.padding(horizontal = 16.dp)
        )
    }


    // Overview of all term items with sample app info and no-op callbacks.
    val listContent: @Composable () -> Unit = {
        // The four items are passed in a fixed order: General, Payment, Privacy, License.
        // Both callbacks are empty, so picking an item or closing does nothing.
        TermsOverviewScreen(
            listOf(
                TermItem.General,
                TermItem.Payment,
                TermItem.Privacy,
                TermItem.License
            ),
            AppInfo("", "1.2.3", 123, AppInfo.BuildType.Debug, false),
            { _: TermItem -> },
            { }
        )
    }


    val footerContent: @Composable () -> Unit = {
        // Wraps listContent the same way bodyContent wraps topBarContent. Only the content
        // lambda is supplied.
        Surface(content = listContent)
    }

}
