/*
 * Shows a modal bottom sheet where the user types a multi-line reference and submits it.
 * ReferenceModal applies the app theme and gets a ReferenceViewModel from Hilt. ReferenceScreen
 * hosts the sheet and connects that model to ReferenceContent, a stateless layout. Each edit goes
 * to model.setReference, and the field shows whatever model.uiState holds afterwards, so the model
 * decides what text is kept. The submit button calls model.submit before onDismiss.
 */
package reference.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.TSLabel
import reference.SearchViewState
import app.ui.components.PrimaryButtons
import app.ui.components.TopBar
import app.ui.components.TSTopBarActions
import kotlinx.coroutines.android.awaitFrame
import resources.BookingStrings
import se.belberex.feature.booking.confirmation.reference.ReferenceViewModel
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme

/**
 * Reads everything from state and reports edits and taps only through the two callbacks, so it can
 * be shown with a default SearchViewState. The caller must pass the same FocusRequester it later
 * calls requestFocus on, because that instance is attached to the field here.
 */
@Composable
internal fun ReferenceContent(
  state: SearchViewState,
  focusRequester: FocusRequester,
  onSubmit: () -> Unit,
  onReferenceChange: (TextFieldValue) -> Unit
) {
    // The Column fills the sheet so the weighted Spacer can take the leftover height. The field is
    // at least 175dp tall, and the counter prints state.length over state.maxLength; for example,
    // 12 and 100 give "12/100".
    Column(
      modifier = Modifier.fillMaxSize().padding(16.dp), 
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
      content = {
        TSLabel(
          text = stringResource(BookingStrings.referenceLabel)
        )
        Spacer(modifier = Modifier.height(12.dp))
        TextField(
          value = state.reference, 
          onValueChange = onReferenceChange, 
          modifier = Modifier.heightIn(min = 175.dp).fillMaxWidth().focusRequester(focusRequester), 
          label = ReferenceModalSingletons.emptyLabel, 
          singleLine = false, 
          shape = RoundedCornerShape(6.dp), 
          colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
          )
        )
        // Character counter below the field
        Text(
          text = "${state.length}/${state.maxLength}",
          modifier = Modifier.wrapContentWidth().align(Alignment.End).padding(top = 8.dp),
          style = AppTheme.typography.caption
        )
        // Pushes the button to the bottom of the sheet
        Spacer(modifier = Modifier.weight(1f).heightIn(min = 16.dp))
        PrimaryButtons.primaryButton(
          modifier = Modifier.fillMaxWidth(), 
          text = stringResource(BookingStrings.referenceButton), 
          onClick = onSubmit
        )
      }
    )
}

/**
 * The caller owns sheetState and decides what dismissal means. onDismiss runs on the sheet's
 * dismiss request, on the top bar's cancel action and after a submit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferenceModal(
  sheetState: SheetState,
  onDismiss: () -> Unit
) {
    BelbeRexTheme {
        // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so a modal reopened
        // under the same owner can get the same instance and its earlier state.
        val model = hiltViewModel<ReferenceViewModel>()
        ReferenceScreen(
          model = model, 
          sheetState = sheetState, 
          onDismiss = onDismiss
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReferenceScreen(
  model: ReferenceViewModel,
  sheetState: SheetState,
  onDismiss: () -> Unit
) {
    val virtualKeyboardManager = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions. A fresh one on each pass would not
    // be the instance attached to the field.
    val focusRequester = remember {
        FocusRequester()
    }
    // Focus the field and open the keyboard once the sheet has been drawn
    LaunchedEffect(Unit) {
        // Waiting a frame lets the field's focusRequester modifier attach first, because
        // requestFocus on a requester that is not attached yet throws IllegalStateException.
        awaitFrame()
        focusRequester.requestFocus()
        // The keyboard controller can be null. In that case the field only gets focus and no
        // keyboard is shown.
        virtualKeyboardManager?.show()
    }
    // The sheet takes at most 95% of the available height. The drag handle slot holds the TopBar
    // instead, so the title and cancel action sit where the handle would be.
    ModalBottomSheet(
      onDismissRequest = onDismiss, 
      modifier = Modifier.fillMaxHeight(0.95f), 
      sheetState = sheetState, 
      containerColor = AppTheme.colors.colorSurface, 
      tonalElevation = 0.dp, 
      dragHandle = @Composable {
        // Only the top system bar inset is applied, so the title stays below the status bar when
        // the sheet expands to the top.
        TopBar(
          title = stringResource(BookingStrings.referenceTitle), 
          subtitle = stringResource(BookingStrings.referenceSubtitle), 
          buttons = TSTopBarActions(onCancel = onDismiss), 
          windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top)
        )
      }, 
      content = {
        ReferenceContent(
          state = model.uiState, 
          focusRequester = focusRequester, 
          onSubmit = {
            model.submit()
            onDismiss()
          }, 
          onReferenceChange = model::setReference
        )
      }
    )
}
