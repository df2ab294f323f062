/*
 * Renders the app retirement screen in its theme and checks that one pixel of its store button
 * matches brandColor.
 */
package app.theme2

import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import se.belberex.feature.appretirement.AppRetirementActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BelbeRexThemeTest {

    @get:Rule
    val compose = createAndroidComposeRule<AppRetirementActivity>()

    @Test
    fun themedScreenPaintsItsButtonInTheBrandColour() {
        val button = compose.onNodeWithText("Open the store").captureToImage().toPixelMap()
        // The pixel is sampled a tenth of the width in and at half the height, e.g. (20, 24) for a
        // 200×48 button.
        assertEquals(brandColor, button[button.width / 10, button.height / 2])
    }
}
