/*
 * Lays out detail content in a full-width column set 104 dp below the top, which fades in through
 * the supplied AnimatedVisibilityScope and gives its children black as the default content color.
 */
package se.belberex.feature.elrolin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class DetailItemCardContent(
    private val visibilityScope: AnimatedVisibilityScope,
    private val detailContent: @Composable () -> Unit
) {
@Composable
    fun ColumnScope.content()
    {
        // animateEnterExit is only available inside AnimatedVisibilityScope, hence the with block;
        // the 300 ms delay holds the fade back after the enclosing transition starts, and the exit
        // keeps its default.
        val modifier = with(visibilityScope) {
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp, top = 104.dp, end = 0.dp, bottom = 0.dp
                )
                .animateEnterExit(
                    enter = fadeIn(
                        animationSpec = tween(delayMillis = 300)
                    )
                )
        }
        Column(
            modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // Children that read LocalContentColor, such as Material Text and Icon, draw in black
            // unless they set their own color.
            CompositionLocalProvider(LocalContentColor provides Color.Black) {
                detailContent()
            }
        }
    }
}
