/*
 * Holds prebuilt composable lambdas, each drawing one Material icon with a fixed content
 * description for accessibility services, for slots that take a no-argument composable.
 */
package app.signup.terms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object TermDetailSingletons {

    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts.
     */
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }


    /**
     * Same shape as backButtonContent but labelled "Close".
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }


}
