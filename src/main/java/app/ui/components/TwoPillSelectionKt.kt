/*
 * Builds a two-choice selector from two pills placed side by side. TwoPillSelection tells the
 * caller which pill was tapped by passing 0 or 1 to onPillClicked. It colours each pill by
 * comparing selectedIndex with that pill's index, using a TwoPillSelectionColors that
 * TwoPillSelectionDefaults fills from AppTheme. The selected flag works like an enabled switch:
 * when it is false, neither pill reacts to taps. The outer corners are rounded more than the inner
 * ones, so the two pills read as one pair.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun TwoPillSelection(
    modifier: Modifier = Modifier,
    firstPillText: String,
    secondPillText: String,
    selectedIndex: Int,
    selected: Boolean = true,
    onPillClicked: (Int) -> Unit,
    colors: TwoPillSelectionColors = TwoPillSelectionDefaults.colors()
) {
    Row(
        modifier = modifier,


    ) {

        // Each pill is coloured by testing selectedIndex against its own index. With selectedIndex
        // 1, the first pill gets the unselected colours and the second the selected ones. A value
        // other than 0 or 1 leaves both pills unselected.
        pill(
            text = firstPillText,
            selected = selected,
            onClick = {
                if (selected)
                    onPillClicked(0)
            },
            pillColor = colors.pillColor(selectedIndex == 0),
            textColor = colors.textColor(selectedIndex == 0),
            shape = RoundedCornerShape(
                topStart = 6.dp,
                topEnd = 2.dp,
                bottomEnd = 2.dp,
                bottomStart = 6.dp
            )
        )

        // The 8dp gap separates the two pills, and their 2dp inner corners face each other across
        // it.
        Spacer(Modifier.width(8.dp))

        pill(
            text = secondPillText,
            selected = selected,
            onClick = {
                if (selected)
                    onPillClicked(1)
            },
            pillColor = colors.pillColor(selectedIndex == 1),
            textColor = colors.textColor(selectedIndex == 1),
            shape = RoundedCornerShape(
                topStart = 2.dp,
                topEnd = 6.dp,
                bottomEnd = 6.dp,
                bottomStart = 2.dp
            )
        )
    }
}

/**
 * Draws an uppercased label on a background of the given shape. The box becomes clickable only
 * when selected is true and onClick is not null. Otherwise the empty Modifier is chained, so the
 * layout stays the same whether or not the pill can be tapped.
 */
@Composable
private fun pill(
    text: String,
    selected: Boolean = true,
    onClick: (() -> Unit)? = null,
    pillColor: Color,
    textColor: Color,
    shape: Shape,
) {

    Box(
        modifier = Modifier
            .wrapContentWidth()
            .background(color = pillColor, shape = shape)
            .then(
                if (selected && onClick != null) {
                    Modifier
                        .clickable {
                            onClick()
                        }
                } else {
                    Modifier
                }
            )
    ) {
        Text(
            text = text.uppercase(),

            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),

            color = textColor,
            style = AppTheme.typography.label
        )

    }
}

/** Pill and text colours of TwoPillSelection for the selected and the unselected pill. */
class TwoPillSelectionColors(
    private val selectedPillColor: Color,
    private val unselectedPillColor: Color,
    private val selectedTextColor: Color,
    private val unselectedTextColor: Color,
) {
    @Composable
    fun pillColor(selected: Boolean): Color = if (selected) selectedPillColor else unselectedPillColor

    @Composable
    fun textColor(selected: Boolean): Color = if (selected) selectedTextColor else unselectedTextColor
}

/**
 * The default colours read AppTheme, so colors() can only be called during composition. The
 * default argument in TwoPillSelection meets this.
 */
object TwoPillSelectionDefaults {
    @Composable
    fun colors(
        selectedPillColor: Color = AppTheme.colors.primary,
        unselectedPillColor: Color = AppTheme.colors.secondary,
        selectedTextColor: Color = AppTheme.colors.onPrimary,
        unselectedTextColor: Color = AppTheme.colors.text,
    ) = TwoPillSelectionColors(selectedPillColor, unselectedPillColor, selectedTextColor, unselectedTextColor)
}
