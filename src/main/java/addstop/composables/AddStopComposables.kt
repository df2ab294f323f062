/*
 * Holds fixed Compose content for the add stop search: a loading row, an empty-results row, a
 * validation error row and a search screen built from fixture data. Each piece is a private lambda
 * property of a singleton object, created when the object is first accessed and handed out through
 * a getter, so callers reuse one instance.
 */
package addstop.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.booking.fixture.AddressFixtures
import app.booking.search.EmptySearchResults
import app.booking.search.SearchItem
import app.booking.search.SearchState
import app.booking.search.SearchTab
import app.booking.search.ValidationError
import app.booking.search.icon
import kotlin.collections.listOf
import se.belberex.feature.booking.search.searchaddextrastop.searchAddStopContentEntry

/**
 * Composable lambdas used by the add stop search modal.
 */
object AddStopComposables {

   /**
    * Returns the loading row, not a search result row; each call yields the same lambda instance.
    */
   fun getItemLambda(): @Composable (LazyItemScope.() -> Unit) = itemLambda

   /**
    * Returns the empty-results row, whose painter is loaded from the icon resource reference.
    */
   fun getIconLambda(): @Composable (LazyItemScope.() -> Unit) = iconLambda

   /**
    * Returns the validation error row, which takes no arguments and so always renders the same
    * way.
    */
   fun getPlaceholderLambda(): @Composable (LazyItemScope.() -> Unit) = placeholderLambda

   /**
    * Returns the search content with one fixture address and four callbacks that do nothing, so
    * user input changes no state.
    */
   fun getSearchScreenLambda(): @Composable (() -> Unit) = searchScreenLambda

  /**
   * List item showing a centered loading indicator.
   */
  private val itemLambda : @Composable (LazyItemScope.() -> Unit) = {
    Box(
       modifier = Modifier.fillMaxWidth().height(200.dp),
       contentAlignment = Alignment.Center
    ) {
      // Without a progress value the indicator spins indefinitely, centered in a full-width row of
      // fixed 200 dp height.
      CircularProgressIndicator()
    }
  }

  /**
   * List item for empty search results.
   */
  private val iconLambda : @Composable (LazyItemScope.() -> Unit) = {
    EmptySearchResults(
       icon = painterResource(icon)
    )
  }

  /**
   * List item for the validation error.
   */
  private val placeholderLambda : @Composable (LazyItemScope.() -> Unit) = {
    ValidationError()
  }

  /**
   * Search content filled with fixture data and no-op callbacks.
   */
  private val searchScreenLambda : @Composable (() -> Unit) = {
    searchAddStopContentEntry(
       TextFieldValue(),
       SearchState.Results(0),
       listOf(SearchItem(AddressFixtures.address(), SearchTab.SearchResult)),
       FocusRequester(),
       {},
       {},
       {},
       {}
    )
  }

  /**
   * Search content wrapped in a surface.
   */
  private val topBarLambda : @Composable (() -> Unit) = {
    Surface(
       content = searchScreenLambda
    )
  }

}
