/*
 * Composables for the search screen's empty and validation-error messages, plus a mapping from
 * each search tab to its icon resource. Both message composables use the same centered column:
 * full width, 32dp horizontal and 16dp vertical padding, 8dp between children, an icon with no
 * content description tinted in the theme's error color, a centered title in the theme's title
 * style, and an optional centered body1 message in the error color.
 */
package app.booking.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import resources.DrawableIds

/**
 * Shows the caller-supplied title and, when given, a subtitle. Nothing here reads search state, so
 * the caller decides when results count as empty.
 */
@Composable
fun EmptySearchResults(title: String, subtitle: String? = null) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(DimenRes.emptyResultsIcon),
            contentDescription = null,
            tint = AppTheme.colors.error,
        )
        Text(title, textAlign = TextAlign.Center, style = AppTheme.typography.title)
        // A null subtitle leaves only the icon and title, so the column's spacing then applies to
        // two children instead of three.
        if (subtitle != null) {
            Text(
                subtitle,
                color = AppTheme.colors.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
/**
 * Takes no parameters, because its title and message both come from string resources; callers
 * cannot customise the wording.
 */
@Composable
fun ValidationError() {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(DrawableIds.errorIcon),
            contentDescription = null,
            tint = AppTheme.colors.error,
        )
        Text(stringResource(StringRes.validationErrorTitle), textAlign = TextAlign.Center, style = AppTheme.typography.title)
        Text(
            stringResource(StringRes.validationErrorMessage),
            color = AppTheme.colors.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The when has no else branch, so it must cover every SearchTab value, and adding a tab will not
 * compile until it gets a branch here.
 */
@Composable
fun SearchTab.icon(): Int =
    when (this) {
        SearchTab.SearchResult -> DimenRes.searchResultIcon
        SearchTab.History -> DimenRes.historyIcon
        SearchTab.Nearby -> DimenRes.searchResultIcon
    }
