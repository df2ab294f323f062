/*
 * Draws a themed full-screen column with a headline, a body text and one full-width button; it
 * keeps no state, and onOpenStore is its only action.
 */
package retirement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.BelbeRexTheme
import se.belberex.R

/** The app-retirement screen: this version is no longer supported; the button opens the store listing. */
@Composable
fun AppRetirementScreen(onOpenStore: () -> Unit) {
    BelbeRexTheme {
        Surface(Modifier.fillMaxSize()) {
            // safeDrawingPadding keeps the content clear of system bars and cutouts before the
            // 24dp inner padding is added; spacedBy with CenterVertically puts 16dp between
            // children and centres the group vertically.
            Column(
                Modifier.safeDrawingPadding().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            ) {
                Text(stringResource(R.string.app_retirement_title), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(R.string.app_retirement_message), style = MaterialTheme.typography.bodyLarge)
                // fillMaxWidth stretches the button across the column's width, inside the 24dp
                // padding on each side.
                Button(onClick = onOpenStore, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.app_retirement_open_store))
                }
            }
        }
    }
}
