/*
 * Renders a radio button whose drawable id follows selected, cross-fading between the selected and
 * unselected images whenever the selection changes.
 */
package app.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resources.DrawableIds

/**
 * Radio button drawn as an icon toggle whose image depends on whether it is selected.
 */
@Composable
fun RadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val imageResource = if (selected) {
        DrawableIds.radioButtonSelected
    } else {
        DrawableIds.radioButtonUnselected
    }

    // The boolean passed to onCheckedChange is dropped, so each click just calls onClick and the
    // caller decides the new selected value, even when it is already selected.
    IconToggleButton(
        checked = selected,
        onCheckedChange = { onClick() },
        modifier = modifier,
        enabled = enabled
    ) {
        // Crossfade is keyed on the drawable id, so switching selected animates from one image to
        // the other.
        Crossfade(targetState = imageResource, label = "Checkmark", content = TsRadioButtonComposables.radioButtonLambda)
    }
}
