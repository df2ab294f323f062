/*
 * The terms overview screen. A top bar holds a close button. Below it, a list shows a header item
 * and then one clickable row per given TermItem, and each row passes its item to onItemClick. A
 * line with the app version stays at the bottom.
 */
package app.signup.terms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import config.AppInfo

/**
 * The list of term items under a header, with the app version at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsOverviewScreen(
    termItems: List<TermItem>,
    appInfo: AppInfo,
    onItemClick: (TermItem) -> Unit,
    onCloseClick: () -> Unit,
) {
    Column {
        TopAppBar(
            title = {},
            navigationIcon = { IconButton(onClick = onCloseClick, content = TermsListSingletons.closeIconContent) }
        )
        // weight(1f) gives the list the height left over after the top bar and the version text,
        // which keeps the version at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The header comes first, before the term rows.
            item(content = TermsListSingletons.listItemContent)
            // Padding is added after clickable, so the whole padded full-width row takes the tap.
            items(termItems) { item ->
                Text(
                    text = item.label(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(item) }
                        .padding(16.dp)
                )
            }
        }
        // For example, versionName "2.3" with versionCode 41 shows as "2.3 (41)".
        Text(
            text = "${appInfo.versionName} (${appInfo.versionCode})",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
