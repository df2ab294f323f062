/*
 * Renders an "Engineering mode" screen from the state flow of ElroLinOverviewViewModel.
 * ElroLinRoute collects that state and wires the view model's methods into ElroLinScreen, which
 * builds a scaffold with a collapsing top bar and hands everything to ElroLinContent. The content
 * is a scrolling column of cards: switches report (FeatureSet, Boolean) pairs back to the view
 * model, and buttons call its reset and insert methods. Inspections lets one data section open at
 * a time, and tapping an entry copies its value to the clipboard. The SnackbarHostState and
 * coroutine scope created in ElroLinScreen are passed down so any child can post messages through
 * showSnackbar.
 */
package se.belberex.feature.elrolin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.AppSwitch
import feature.FeatureSet
import inspection.InspectionEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme

/**
 * Collects uiState as Compose state, so every new emission recomposes the screen. The view model's
 * functions are passed as references, so the screen below depends only on UiState and plain
 * lambdas.
 */
@Composable
fun ElroLinRoute(
    onBackPressed: () -> Unit,
    viewModel: ElroLinOverviewViewModel,
    onNavigateToStatusPreview: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()

    BelbeRexTheme {
        ElroLinScreen(
            state = uiState,
            onFeatureToggle = viewModel::toggleFeature,
            onBackPressed = onBackPressed,
            onResetOnboarding = viewModel::resetOnboarding,
            onResetWhatsNew = viewModel::resetWhatsNew,
            onNavigateToStatusPreview = onNavigateToStatusPreview,
            onInsertAddresses = viewModel::insertAddresses,
            onInsertBookings = viewModel::insertBookings,
        )
    }
}

/**
 * Renders only when state is UiState.Loaded; any other state leaves the screen empty, with no top
 * bar or back button. OptIn is required because LargeTopAppBar and its scroll behaviour are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ElroLinScreen(
    state: ElroLinOverviewViewModel.UiState,
    onFeatureToggle: (FeatureSet, Boolean) -> Unit,
    onBackPressed: () -> Unit,
    onResetOnboarding: () -> Unit,
    onResetWhatsNew: () -> Unit,
    onNavigateToStatusPreview: () -> Unit,
    onInsertAddresses: () -> Unit,
    onInsertBookings: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The large bar shrinks as content scrolls up and only expands again once scrolled back to the
    // top. This works only because the Scaffold modifier below attaches nestedScrollConnection,
    // which receives the scroll deltas from the column's verticalScroll.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // Read here in composition because the click lambda below runs outside composition and cannot
    // access composition locals.
    val clipboardManager = LocalClipboardManager.current

    if (state is ElroLinOverviewViewModel.UiState.Loaded) {
        // The copy handler destructures each entry as (label, value). The value goes to the
        // clipboard and the label names it in the message, so an entry ("Token", "abc") copies abc
        // and shows "Token copied".
        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                LargeTopAppBar(
                    title = {
                        Text(text = "Engineering mode".uppercase())
                    },
                    navigationIcon = {
                        IconButton(onClick = onBackPressed) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
            snackbarHost = {
                SnackbarEm(hostState = snackbarHostState)
            },
        ) { paddingValues ->
            ElroLinContent(
                modifier = Modifier.padding(paddingValues),
                state = state,
                scope = scope,
                onFeatureToggle = onFeatureToggle,
                onResetOnboarding = onResetOnboarding,
                onResetWhatsNew = onResetWhatsNew,
                onDataItemClicked = { (label, value) ->
                    clipboardManager.setText(AnnotatedString(value))
                    showSnackbar(scope, snackbarHostState, "$label copied")
                },
                snackbarHostState = snackbarHostState,
                onInsertAddresses = onInsertAddresses,
                onInsertBookings = onInsertBookings,
                onNavigateToStatusPreview = onNavigateToStatusPreview,
            )
        }
    }
}

/**
 * Takes the Loaded state directly, so appInfo, apiName, apiUrl and enabledFeatures are read
 * without type checks.
 */
@Composable
private fun ElroLinContent(
    modifier: Modifier,
    state: ElroLinOverviewViewModel.UiState.Loaded,
    scope: CoroutineScope,
    onFeatureToggle: (FeatureSet, Boolean) -> Unit,
    onResetOnboarding: () -> Unit,
    onResetWhatsNew: () -> Unit,
    onDataItemClicked: (InspectionEntry) -> Unit,
    snackbarHostState: SnackbarHostState,
    onInsertAddresses: () -> Unit,
    onInsertBookings: () -> Unit,
    onNavigateToStatusPreview: () -> Unit,
) {
    // Because .then(modifier) follows verticalScroll, the Scaffold's paddingValues pad the
    // scrolled content, not the viewport. The 16 dp gap adds to the explicit spacers: the 8 dp top
    // spacer plus one gap leaves 24 dp above the first card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        TSCard {
            Text(
                "Acme Rides".uppercase(),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Shows the flavor's enum name, then version and build in the form "version (build)".
            Text(state.appInfo.flavor.name, modifier = Modifier.padding(horizontal = 16.dp))
            Text("${state.appInfo.version} (${state.appInfo.build})", modifier = Modifier.padding(horizontal = 16.dp))
        }

        Inspections(state = state, onDataItemClicked = onDataItemClicked)

        TSCard {
            EMTextLabel(text = "Bookings")
            // Reads and writes FeatureSet.Empty. The switch is controlled by enabledFeatures, so
            // it only changes once the view model publishes a state that adds or removes that
            // entry.
            SwitchLineItem(
                title = "Auto testride",
                onToggle = { onFeatureToggle(FeatureSet.Empty, it) },
                checked = state.enabledFeatures.contains(FeatureSet.Empty),
                subtitle = "Whenever a booking is made, 'testride' is automatically added as a message to the driver so that a trip is simulated",
            )
        }

        TSCard {
            EMTextLabel(text = "Test environment & Login")
            // The newline plus a leading space puts the URL on its own line, indented by one
            // space.
            Text("${state.apiName} environment: \n ${state.apiUrl}", modifier = Modifier.padding(horizontal = 16.dp))
            Spacer(modifier = Modifier.height(8.dp))
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only this switch also posts a snackbar, launched on the shared scope right after
                // the toggle call.
                SwitchLineItem(
                    title = "Use fake user / auth",
                    onToggle = { checked ->
                        onFeatureToggle(FeatureSet.Standard, checked)
                        showSnackbar(scope, snackbarHostState, "Restart the app to apply")
                    },
                    checked = state.enabledFeatures.contains(FeatureSet.Standard),
                    subtitle = "Lets you use a fake login that allows you to skip the OTP login process. Limitations apply.",
                    showDivider = true
                )

                // Toggles FeatureSet.Extra2, with no snackbar.
                SwitchLineItem(
                    title = "Instant Remote Config (FB)",
                    onToggle = { onFeatureToggle(FeatureSet.Extra2, it) },
                    checked = state.enabledFeatures.contains(FeatureSet.Extra2),
                    subtitle = "Sets minimum fetch interval for Firebase Remote Config to 0. Needs app restart.",
                    showDivider = true
                )

                // Toggles FeatureSet.Basic. showDivider is false so no line follows the last item.
                SwitchLineItem(
                    title = "Use Alpha6 Whisky API",
                    onToggle = { onFeatureToggle(FeatureSet.Basic, it) },
                    checked = state.enabledFeatures.contains(FeatureSet.Basic),
                    subtitle = "Tell backend to use the Alpha6 Whisky API.",
                    showDivider = false
                )
            }
        }

        TSCard {
            EMTextLabel(text = "Miscellaneous")
            // The long label strings are not shown inline; TSTextButton turns each into an info
            // icon that opens the text in a dialog. The two reset buttons pass no label, so they
            // get no icon.
            TSTextButton(text = "Populate address history", onClick = onInsertAddresses, label = "Add fake addresses to local database, for use with testing address suggestions")
            TSTextButton(text = "Populate booking history", onClick = onInsertBookings, label = "Add fake bookings to local database, for use with testing booking history")
            TSTextButton(text = "Reset onboarding", onClick = onResetOnboarding)
            TSTextButton(text = "Reset whats new", onClick = onResetWhatsNew)
        }

        TSCard {
            // clickable comes before padding, so the whole row, including its 16 dp end padding,
            // is the tap target. SpaceBetween pushes the second composable to the far end.
            Row(Modifier.fillMaxWidth().clickable(onClick = onNavigateToStatusPreview).padding(end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                ElroLinRouteComposables.statusPreviewerLambda()
                ElroLinRouteComposables.secondIconLambda()
            }
        }

        // Bottom spacer so the last card does not sit flush with the end of the scroll area.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * The open section is kept in remembered local state, so it resets when this composable leaves
 * composition. Detail cards and the icon row share a Box; the cards are drawn first and the Row
 * last, so the icons sit on top of whichever card is open.
 */
@Composable
private fun Inspections(
    modifier: Modifier = Modifier,
    state: ElroLinOverviewViewModel.UiState.Loaded,
    onDataItemClicked: (InspectionEntry) -> Unit,
) {
    // null means no section is open.
    var selectedSection by remember { mutableStateOf<EngineeringSection?>(null) }
    // The transition tracks only open versus closed. Switching directly from one section to
    // another keeps the padding at 16 dp with no animation.
    val transition = updateTransition(targetState = selectedSection != null)
    // Icons move inwards while a section is open
    val animatedPadding by transition.animateDp { expanded -> if (expanded) 16.dp else 0.dp }
    // Tapping the open section's icon closes it; tapping any other icon replaces the selection, so
    // at most one card is visible. For example, with UserData open, tapping Auth opens Auth, and
    // tapping Auth again yields null.
    val onSectionClicked: (EngineeringSection) -> Unit = { item ->
        selectedSection = if (selectedSection == item) null else item
    }
    // Each item bundles title, icon, section and its entry list. The order here is the
    // left-to-right icon order, and the list is rebuilt on each recomposition.
    val items = listOf(
        InspectionItem("User Data", Icons.Filled.Person, EngineeringSection.UserData, state.userData),
        InspectionItem("Auth", Icons.Filled.Lock, EngineeringSection.Auth, state.authData),
        InspectionItem("Payment", Icons.Filled.ShoppingCart, EngineeringSection.Payment, state.paymentData)
    )

    Box {
        // Destructuring skips title and icon. Every card is composed, but AnimatedVisibility shows
        // only the one whose section matches the selection.
        items.forEach { (_, _, section, data) ->
            EMDetailItem(visible = selectedSection == section, color = Color(section.color.toULong())) {
                EMDetailInspectionContent(data = data, onDataItemClicked = onDataItemClicked)
            }
        }
        Row(
            modifier = Modifier.padding(start = animatedPadding, top = animatedPadding),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Captions show only while nothing is selected, so opening a card hides the titles and
            // leaves just the coloured icons over it.
            items.forEach { (title, icon, section) ->
                EMDetailIcon(
                    icon = icon,
                    text = title,
                    color = Color(section.color.toULong()),
                    showText = selectedSection == null,
                    onClick = { onSectionClicked(section) },
                )
            }
        }
    }
}

/**
 * A 72 dp coloured card with a centred 32 dp icon and an optional caption beneath. The modifier
 * goes on the card, not the Column, so it affects only the tile.
 */
@Composable
fun EMDetailIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    color: Color,
    showText: Boolean,
    onClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Zero elevation keeps the tile flat against the detail card it overlaps.
        Card(
            onClick = onClick,
            modifier = modifier.size(72.dp),
            colors = CardDefaults.cardColors(
                containerColor = color,
                contentColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            }
        }
        // On show, the caption's space opens downward over 400 ms while the text fades in after a
        // 250 ms delay, so the text appears once most of the space is open. On hide it only fades,
        // and the space is released when the fade ends.
        AnimatedVisibility(
            visible = showText,
            enter = expandVertically(animationSpec = tween(400), expandFrom = Alignment.Top)
                + fadeIn(animationSpec = tween(delayMillis = 250)),
            exit = fadeOut()
        ) {
            // The 72 dp maximum width matches the tile, so longer titles wrap under the icon
            // instead of widening the column.
            Text(
                text,
                modifier = Modifier
                    .widthIn(max = 72.dp)
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Shows content in a full-width card only while visible is true. The card grows from
 * transformOrigin, by default the top-left corner, combining scaling with expanding bounds. No
 * exit is given, so AnimatedVisibility's default fade and shrink applies.
 */
@Composable
fun EMDetailItem(
    modifier: Modifier = Modifier,
    visible: Boolean,
    color: Color = Color(0xFFF8C4A0),
    transformOrigin: TransformOrigin = TransformOrigin(0f, 0f),
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth(),
        enter = scaleIn(transformOrigin = transformOrigin) + expandIn()
    ) {
        // The card is at least 128 dp tall even with few entries; wrapContentHeight lets a longer
        // list grow beyond that.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 128.dp),
            colors = CardDefaults.cardColors(containerColor = color)
        ) {
            content()
        }
    }
}

/**
 * Emits one row per entry directly into the caller's layout, here the Card's column. An empty list
 * emits nothing, leaving only the card's minimum height. The same modifier is applied to every
 * row.
 */
@Composable
fun EMDetailInspectionContent(
    modifier: Modifier = Modifier,
    data: List<InspectionEntry>,
    onDataItemClicked: (InspectionEntry) -> Unit
) {
    for (item in data) {
        // clickable precedes the horizontal padding, so the full row width is tappable, and each
        // row is at least 48 dp high.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .clickable { onDataItemClicked(item) }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Destructures InspectionEntry as (label, value), the same order as the click handler
            // in ElroLinScreen.
            val (label, value) = item
            // The 48 dp end padding keeps a gap between label and value when both are long.
            Text(
                label,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = 48.dp),
                style = MaterialTheme.typography.labelMedium
            )
            // End-aligned, so values line up at the right edge in a smaller style than the label.
            Text(
                value,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = 8.dp),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Uppercases the given text, so "Bookings" is shown as BOOKINGS.
 */
@Composable
fun EMTextLabel(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text.uppercase(),
        modifier = modifier.padding(start = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * Puts the text button on the left and, when label is given, an info icon on the right via
 * SpaceBetween. A null label gives the button alone.
 */
@Composable
private fun TSTextButton(
    text: String,
    onClick: () -> Unit,
    label: String? = null
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = onClick) {
            Text(text, style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold))
        }
        if (label != null) {
            InfoButton(text = label)
        }
    }
}

/**
 * Each instance keeps its own open flag, so dialogs on different rows are independent. The icon
 * sets the flag, the dialog's dismiss clears it, and the dialog exists only while the flag is
 * true.
 */
@Composable
private fun InfoButton(modifier: Modifier = Modifier, text: String) {
    var info by remember { mutableStateOf(false) }
    IconButton(onClick = { info = true }, modifier = modifier) {
        Icon(Icons.Filled.Info, contentDescription = null)
    }
    if (info) {
        InfoDialog(onDismiss = { info = false }, text = text)
    }
}

/**
 * The OK button and onDismissRequest (tap outside or back) both call onDismiss. The dialog closes
 * only when the caller stops composing it, as InfoButton does by clearing its flag.
 */
@Composable
internal fun InfoDialog(
    onDismiss: () -> Unit,
    text: String,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("OK")
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        title = {
            Text("Info")
        },
        text = {
            Text(text, style = MaterialTheme.typography.bodyLarge)
        },
        shape = RoundedCornerShape(5.dp),
        containerColor = Color.White
    )
}

/**
 * The title takes weight 1f, pushing the optional info icon and the switch to the end. The switch
 * is controlled: it shows checked and reports new values through onToggle without storing them
 * itself.
 */
@Composable
internal fun SwitchLineItem(
    modifier: Modifier = Modifier,
    title: String,
    onToggle: (Boolean) -> Unit,
    checked: Boolean,
    subtitle: String? = null,
    showDivider: Boolean = false
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        if (subtitle != null) {
            InfoButton(text = subtitle)
        }
        AppSwitch(
            checked = checked,
            onCheckedChange = onToggle
        )
    }
    // The divider is emitted after the Row into the caller's layout, so the row's 16 dp padding
    // does not indent it.
    if (showDivider) {
        HorizontalDivider(thickness = 1.dp)
    }
}

/**
 * A white card with a 2 dp outline border. Its Column adds only vertical padding, so each child
 * supplies its own horizontal padding, as the 16 dp on texts and rows does.
 */
@Composable
fun TSCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            content()
        }
    }
}

/**
 * Renders whatever message the host state is currently showing with the default Snackbar.
 */
@Composable
fun SnackbarEm(hostState: SnackbarHostState) {
    SnackbarHost(hostState) { data ->
        Snackbar(snackbarData = data)
    }
}

/**
 * Launches on scope and returns at once. SnackbarHostState.showSnackbar suspends until the message
 * is dismissed or its action pressed, and the host shows one message at a time, so rapid calls are
 * displayed in turn. If scope is cancelled, the pending coroutine ends without calling
 * onActionPerformed.
 */
fun showSnackbar(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String? = null,
    onActionPerformed: (() -> Unit)? = null
) {
    scope.launch {
        val result = snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel
        )
        when (result) {
            // Only a pressed action runs the callback; a dismissal is ignored. With a null
            // actionLabel no action button is shown, so the callback never runs.
            SnackbarResult.ActionPerformed -> {
                onActionPerformed?.invoke()
            }
            else -> Unit
        }
    }
}
