package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holds the colours for a two-state toggle and picks the text and toggle colours from the selected
 * and active flags. The background colour is also the toggle colour whenever active is false, so
 * an inactive toggle blends into its background. Text uses inactiveTextColor only when a toggle is
 * unselected but active. Every other combination uses activeTextColor.
 */
class TwoStateToggleColors(

    private val inactiveToggleColor: Color,
    private val backgroundColor: Color,
    private val inactiveTextColor: Color,
    private val activeTextColor: Color,
    private val activeToggleColor: Color,
) {

    @Composable
    fun backgroundColor(): Color{
        return backgroundColor
    }

    @Composable
    fun textColor(selected: Boolean, active: Boolean ): Color{
        // Worked cases: selected gives activeTextColor, unselected and active gives
        // inactiveTextColor, and unselected and inactive gives activeTextColor again.
        if(selected){
            return activeTextColor
        }else if(active){
            return inactiveTextColor;
        }else{
            return activeTextColor;
        }
    }

    @Composable
    fun toggleColor(selected: Boolean, active: Boolean ) : Color{

        if(selected){
            if(active){
                return activeToggleColor;
            }else{
                return backgroundColor;
            }
        }else{
            if(active){
                return inactiveToggleColor;
            }else{
                return backgroundColor;
            }
        }
    }
}
