package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme

@Composable
fun TSSubtitle(
    text: String,
    modifier: Modifier = Modifier,
    align: Int = Q0.j_2.b.f(),
    color: Color = AppTheme.colors.subtitleText
) {
    val style = Q.F0_2.a.c().b()
    // An explicit color argument takes precedence over any color set in style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = Q0.j_2.h(align),
        style = style
    )
}
