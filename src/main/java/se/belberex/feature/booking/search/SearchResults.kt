package se.belberex.feature.booking.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.search.SearchItem
import app.booking.search.SearchState
import app.booking.search.SearchTab
import app.theme2.AppTheme
import se.belberex.R

/** A line in the search results: the search screens' name for [SearchItem]. */
typealias AddressResult = SearchItem

/** A search is running. */
fun SearchState.isLoading(): Boolean = this is SearchState.SearchingState

/** A search has finished; an empty result list then means nothing was found. */
fun SearchState.hasSearched(): Boolean = this is SearchState.EmptyState

fun SearchState.isNoResults(): Boolean = hasSearched()

/** The picked address could not be checked. */
fun SearchState.isInputError(): Boolean = this is SearchState.AddressChosen

/** A field is being edited. */
fun SearchState.isActive(): Boolean = this !is SearchState.IdleState

@DrawableRes
fun resultIcon(tab: SearchTab): Int = when (tab) {
    SearchTab.History -> R.drawable.history_icon
    SearchTab.SearchResult -> R.drawable.search_result_icon
    SearchTab.Nearby -> R.drawable.location_dot
}

/** The title and explanation shown in place of an empty result list. */
@Composable
fun SearchMessage(title: String, message: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = title, style = AppTheme.typography.emphasis)
        Text(text = message, style = AppTheme.typography.body)
    }
}
