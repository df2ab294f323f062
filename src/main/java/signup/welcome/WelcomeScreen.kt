/*
 * Draws the welcome screen: an illustration, a centred title and subtitle, and a full-width
 * primary button at the bottom that runs the caller's onBeginClicked. WelcomeRoute is the public
 * entry and wraps the private WelcomeContent in BelbeRexTheme and a Surface. The layout is an
 * outer full-height column whose weighted inner column takes all height left over by the button.
 */
package signup.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.belberex.R
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.PrimaryButtons
import app.ui.components.TSSubtitle
import app.ui.components.TSTitleLarge

import androidx.compose.runtime.Composable

import androidx.compose.ui.unit.dp

@Composable
private fun WelcomeContent(
    onBeginClicked: () -> Unit,
) {
    // Plain number turned into dp at each use; it sets both the gap under the title and the gap
    // under the button, so changing it moves both.
    val verticalSpacing = 24
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column all height the button does not use, so the image and text
        // are centred in the area above the button, not on the whole screen.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services treat the illustration as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.welcome_illustration),
                contentDescription = null,
                modifier = Modifier.size(210.dp),
                contentScale = ContentScale.Fit,
            )
            TSTitleLarge(
                text = stringResource(
                    id = R.string.welcome_title,
                ),
                modifier = Modifier.padding(bottom = verticalSpacing.dp),
                align = TextAlign.Center,
            )
            // The 48.dp side padding narrows the subtitle, so long text wraps within the centred
            // block.
            TSSubtitle(
                text = stringResource(
                    id = R.string.welcome_subtitle,
                ),
                modifier = Modifier.padding(horizontal = 48.dp),
                align = TextAlign.Center,
            )
        }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.BottomCenter,
        ) {
            // fillMaxWidth comes before the paddings, so the 16.dp side insets and the bottom gap
            // are taken out of the full width rather than added to it.
            PrimaryButtons.primaryButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = verticalSpacing.dp)
                    .padding(horizontal = 16.dp)
                    .align(alignment = Alignment.BottomCenter),
                text = stringResource(id = R.string.welcome_begin),
                onClick = onBeginClicked,
            )
        }
    }
}

@Composable
fun WelcomeRoute(onBeginClicked: () -> Unit) {
    BelbeRexTheme {
        // The Surface sits inside BelbeRexTheme, so it draws with the Material colours that theme
        // provides.
        Surface {
            WelcomeContent(onBeginClicked)
        }
    }
}
