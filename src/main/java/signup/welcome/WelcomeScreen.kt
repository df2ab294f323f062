package signup.welcome

import Q0.j_2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q_2
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.belberex.R
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.PrimaryButton
import app.ui.components.Subtitle
import app.ui.components.TitleLarge

import e0.b_2

import x0.f_2

import y.c_2

import androidx.compose.runtime.Composable

import androidx.compose.ui.unit.dp

@Composable
private fun WelcomeContent(
    onBeginClicked: () -> Unit,
) {
    // Plain Int, turned into dp at each use. It sets both the title's bottom gap and the button's
    // bottom gap.
    val verticalSpacing = 24
    Column(
        modifier = q_2.f(Modifier),
        verticalArrangement = c_2.a.g(),
        horizontalAlignment = b_2.a.g(),
    ) {
        // Weight 1 makes this column take all height the button leaves, which pushes the button to
        // the bottom.
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = c_2.a.b(),
            horizontalAlignment = b_2.a.g(),
        ) {
            Image(
                painter = painterResource(id = R.drawable.welcome_illustration),
                contentDescription = null,
                modifier = q_2.o(Modifier, 210.dp),
                contentScale = f_2.a.a(),
            )
            TitleLarge(
                text = stringResource(
                    id = R.string.welcome_title,
                ),
                modifier = Modifier.padding(bottom = verticalSpacing.dp),
                textAlign = j_2.b.a(),
            )
            Subtitle(
                text = stringResource(
                    id = R.string.welcome_subtitle,
                ),
                modifier = Modifier.padding(horizontal = 48.dp),
                textAlign = j_2.b.a(),
            )
        }
        Box(
            modifier = Modifier,
            contentAlignment = b_2.a.n(),
        ) {
            // Modifiers apply in order: both paddings add up around the button after its width is
            // set, and align places it inside the Box.
            PrimaryButton(
                modifier = q_2.h(Modifier)
                    .padding(bottom = verticalSpacing.dp)
                    .padding(horizontal = 16.dp)
                    .align(alignment = b_2.a.b()),
                text = stringResource(id = R.string.welcome_begin),
                onClick = onBeginClicked,
            )
        }
    }
}

@Composable
fun WelcomeRoute(onBeginClicked: () -> Unit) {
    // The theme and Surface supply the colors and background the content draws with.
    BelbeRexTheme {
        Surface {
            WelcomeContent(onBeginClicked)
        }
    }
}
