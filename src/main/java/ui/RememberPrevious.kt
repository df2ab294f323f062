package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private class PreviousHolder<T> {
    var current: T? = null
    var previous: T? = null
}

/** The value [current] had before its last change, or null before any change. */
@Composable
fun <T> rememberPrevious(current: T): T? {
    val holder = remember { PreviousHolder<T>() }
    if (holder.current != current) {
        holder.previous = holder.current
        holder.current = current
    }
    return holder.previous
}
