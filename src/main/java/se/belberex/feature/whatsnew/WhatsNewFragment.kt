/*
 * Shows a paged list of feature highlights inside a fragment by hosting Compose in a ComposeView.
 * onCreateView builds the composition. WhatsNewScreen reads the view model's item list and event
 * stream and passes both into WhatsNewContent. That composable lays the items out in a horizontal
 * pager, with a dot indicator and a dismiss-all button. Each composed page reports its item
 * through selectItem, and the button calls markAsSeen. When the view model emits Dismissed, the
 * fragment pops the parent back stack.
 */
package se.belberex.feature.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import se.belberex.R
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.PrimaryButtons
import kotlinx.coroutines.flow.collectLatest

class WhatsNewFragment : WhatsNewBaseFragment() {

    @Composable
    private fun PagerIndicator(modifier: Modifier, pagerState: PagerState) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one dot per page, and the current page's dot is dark. For example, with three
            // pages showing page 1, the dots are light, dark, light.
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) Color.DarkGray else Color.LightGray
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }

    @Composable
    fun WhatsNewContent(whatsNewUiItems: List<WhatsNewViewModel.WhatsNewItem>, onDismissAll: () -> Unit, onItemConsumed: (WhatsNewViewModel.WhatsNewItem) -> Unit) {
        // The page-count lambda reads the list size, so the pager follows the list when it
        // changes. Paging starts at the first item.
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f
        ) { whatsNewUiItems.size }
        Scaffold {
            // The Scaffold's content padding is applied here so nothing sits under its insets. The
            // dismiss button shares this Box and is pinned to the bottom, overlaying the pager
            // column rather than following it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .padding(it),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    HorizontalPager(modifier = Modifier.padding(horizontal = 16.dp, vertical = 46.dp), state = pagerState) {
                        // The pager only asks for indices below its page count, which is the list
                        // size, so this lookup stays in range.
                        val whatsNewItem = whatsNewUiItems[it]
                        WhatsNewUiItem(whatsNewItem)
                        // This call sits in the page's composable body, so it fires whenever the
                        // page composes. It can therefore reach selectItem more than once for the
                        // same item.
                        onItemConsumed(whatsNewItem)
                    }
                    // With zero or one item, no dots are shown, since there is nothing to page
                    // between.
                    if (whatsNewUiItems.size > 1) {
                        PagerIndicator(
                            Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            pagerState
                        )
                    }
                }
                PrimaryButtons.primaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .align(Alignment.BottomCenter),
                    text = stringResource(id = R.string.whats_new_dismiss_all),
                    onClick = onDismissAll
                )
            }
        }
    }

    @Composable
    fun WhatsNewScreen(model: WhatsNewViewModel = viewModel(), onDismissScreen: () -> Unit) {
        // Keying on Unit starts the collector once for the lifetime of this composition.
        // collectLatest cancels an unfinished handler when a newer event arrives.
        LaunchedEffect(Unit) {
            model.events.collectLatest {
                when (it) {
                    WhatsNewViewModel.WhatsNewEvent.Dismissed -> onDismissScreen()
                }
            }
        }
        // collectAsState without an initial value reads a StateFlow's current value, and each new
        // list triggers recomposition.
        val items by model.items.collectAsState()
        WhatsNewContent(
            items,
            onDismissAll = model::markAsSeen,
            onItemConsumed = model::selectItem
        )
    }

    @Composable
    fun WhatsNewUiItem(item: WhatsNewViewModel.WhatsNewItem) {
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both texts are centre-aligned within their own width, while the column itself
                // aligns its children to the start.
                Text(text = stringResource(item.titleRes), textAlign = TextAlign.Center, style = AppTheme.typography.titleLarge)
                Spacer(modifier = Modifier.size(10.dp))
                Text(text = stringResource(item.descriptionRes), textAlign = TextAlign.Center, style = AppTheme.typography.bodyMedium)
            }
            Spacer(modifier = Modifier.size(40.dp))
            // A null content description marks the image as decorative for accessibility. Fit
            // scales it to the full width while keeping its aspect ratio.
            Image(painterResource(item.drawableRes), null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the fragment's view lifecycle, so it is disposed and
            // rebuilt whenever the view is destroyed and recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelbeRexTheme {
                    // This pops the parent manager's most recent back stack entry, which closes
                    // this screen only if it was added with one.
                    WhatsNewScreen(onDismissScreen = {
                        parentFragmentManager.popBackStack()
                    })
                }
            }
        }
    }

    companion object {
        fun createInstance() =
            WhatsNewFragment().apply {
                // The arguments bundle is empty but non-null, so reading arguments later does not
                // return null.
                arguments = Bundle().apply {
                }
            }
    }
}
