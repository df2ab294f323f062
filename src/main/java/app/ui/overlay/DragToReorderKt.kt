/*
 * Lets a list row be dragged vertically to a new position: pointer input moves an animated offset,
 * which is turned into a count of slots crossed. As slots are crossed, neighbouring items are told
 * through updateSlideState which way to shift. On release the offset settles onto the final slot
 * before onStopDrag reports the source and target indices. The offset lives in DragToReorderState,
 * so each row needs its own state.
 */
package app.ui.overlay

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Takes a non-negative distance; dragToReorder passes the offset times its sign.
 */
fun indexAt(
    offset: Float,
    itemSize: Int,
    gap: Int,
    currentIndex: Int
): Int {
    return resolveIndex(offset, itemSize, gap, currentIndex)
}

// Only moves to another slot once the offset has passed the gap beyond an item boundary.
private fun resolveIndex(
    offset: Float,
    itemSize: Int,
    gap: Int,
    currentIndex: Int
): Int {
    val downIndex = (offset / itemSize).toInt()
    val downThresholdIndex = ((offset + gap) / itemSize).toInt()
    val upThresholdIndex = ((offset - gap - 1) / itemSize).toInt()

    // With itemSize 100 and gap 25, an offset of 20 gives 0, 80 already gives 1, 110 gives 1, and
    // 150 keeps currentIndex.
    return when {
        (offset - gap - 1) < 0 -> {
            0
        }
        downThresholdIndex > downIndex -> {
            downThresholdIndex
        }
        upThresholdIndex < downIndex -> {
            downIndex
        }
        else -> {
            currentIndex
        }
    }
}

fun <T> Modifier.dragToReorder(
    state: DragToReorderState,
    key: T,
    allItems: List<T>,
    itemSize: Int,
    updateSlideState: (T, DragDirection) -> Unit,
    longPress: Boolean,
    onStartDrag: () -> Unit,
    onStopDrag: (from: Int, to: Int) -> Unit
) = pointerInput(key, allItems) {
    coroutineScope {
        // Restarts when the row's item or the list changes, so keyIndex and the list stay current.
        val keyIndex = allItems.indexOf(key)
        // Quarter of an item, used as the gap around each slot boundary.
        val threashHold = itemSize / 4
        // Slots crossed as a magnitude; useIndex adds the drag's sign, so the target can be above
        // or below keyIndex.
        var currentIndex = 0
        var previousIndex = currentIndex
        var useIndex = 0

        val curOnStartDrag = {
            launch { state.offsetState.stop() }
            onStartDrag()
        }
        val curOnStopDrag = {
            launch {
                // Settles the row exactly currentIndex slots away, on the side it was dragged to.
                state.offsetState.animateTo(itemSize * currentIndex * Math.signum(state.offsetState.value))
                // Reported only after the settle animation completes; the row then goes back to its
                // own slot, where the reordered list puts its new item.
                onStopDrag(keyIndex, keyIndex + useIndex)
                state.offsetState.snapTo(0f)
            }
        }
        val curOnDrag = { change: PointerInputChange ->
            val offset = state.offsetState.value + change.positionChange().y
            launch {
                state.offsetState.snapTo(offset)
                // This is 1 when dragged down, -1 when dragged up and 0 at rest.
                val negative = Math.signum(state.offsetState.value).toInt()
                previousIndex = currentIndex
                currentIndex = indexAt(state.offsetState.value * negative, itemSize = itemSize, gap = threashHold, currentIndex)
                // Moving back toward the start releases the item last passed.
                if (previousIndex > currentIndex) {
                    val preItem = allItems[keyIndex + previousIndex * negative]
                    updateSlideState(preItem, DragDirection.None)
                } else if (currentIndex != 0){
                    try {
                        val nextItem = allItems[keyIndex + currentIndex * negative]
                        updateSlideState(nextItem, if(negative == 1) DragDirection.Up else DragDirection.Down)
                    } catch (e: IndexOutOfBoundsException) {
                        // At the list's end the count stays at its last valid value.
                        currentIndex = previousIndex
                    }
                }
                useIndex = currentIndex * negative
            }
            change.consume()
        }

        if (longPress) {
            detectDragGesturesAfterLongPress(
                onDragStart = { curOnStartDrag() },
                onDragEnd = { curOnStopDrag() },
            ) { change, _ ->
                curOnDrag(change)
            }
        } else {
            // Each pass waits for a press and follows it until it is lifted. onStartDrag fires
            // only on the first movement, but the settle step runs after every press.
            while (true) {
                awaitPointerEventScope {
                    val down = awaitFirstDown()
                    var started = false
                    drag(down.id) { change ->
                        if (!started) {
                            started = true
                            curOnStartDrag()
                        }
                        curOnDrag(change)
                    }
                }
                // Then end dragging
                curOnStopDrag()
            }
        }

    }
}

@Composable
fun rememberDragToReorderState() = remember { DragToReorderState() }

/** Which way a dragged-over item moves to make room; None when it stays. */
enum class DragDirection { None, Up, Down }
