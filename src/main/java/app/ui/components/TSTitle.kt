package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme

/**
 * Same shape as TSSubtitle, except for the default color and the style.
 */
@Composable
fun TSTitle(
    text: String,
    modifier: Modifier = Modifier,
    align: Int = Q0.j_2.b.f(),
    color: Color = AppTheme.colors.titleText
) {
    val style = Q.F0_2.a.c().n()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = Q0.j_2.h(align),
        style = style
    )
}

/**
 * Differs from TSTitle only in the style: m() instead of n().
 */
@Composable
fun TSTitleLarge(
    text: String,
    modifier : Modifier = Modifier,
    align: Int = Q0.j_2.b.f(),
    color: Color = AppTheme.colors.titleText
) {
    val style = Q.F0_2.a.c().m()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = Q0.j_2.h(align),
        style = style
    )
}
