/*
 * Holds a row's drag offset as an Animatable kept in Compose state.
 */
package app.ui.overlay

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf

class DragToReorderState(
    startPosition: Float = 0f
) {
    private val offsetStateHolder = mutableStateOf(Animatable(startPosition))

    val offsetState get() = offsetStateHolder.value

}
