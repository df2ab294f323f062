/*
 * Holds composable lambdas as object properties. emptyLabel is passed to the TextField so it shows
 * no label text. previewContent renders ReferenceContent with a default SearchViewState and no-op
 * callbacks, and previewSurface wraps that inside a Surface.
 */
package reference.modal

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import reference.SearchViewState

object ReferenceModalSingletons {
  val emptyLabel : @Composable () -> Unit = {
    
  }
  val previewContent : @Composable () -> Unit = {
    ReferenceContent(
      state = SearchViewState(),
      focusRequester = FocusRequester(),
      onSubmit = { -> },
      onReferenceChange = { it: TextFieldValue -> }
    )
  }
  val previewSurface : @Composable () -> Unit = {
    Surface(
      content = ReferenceModalSingletons.previewContent
    )
  }
}
