/*
 * Renders the booking step where the user picks a car type, checks the payment option, opens an
 * extras picker and continues. BookingIntentionRoute sets the status bar color and obtains the
 * Hilt view model. BookingIntentionScreen collects the view model's flows into Compose state and
 * owns local flags for two bottom sheets. BookingIntentionContent is stateless and lays out a
 * scaffold with a scrollable, pull-to-refresh body over a fixed footer. Car selection and refresh
 * go back to the view model as callbacks, while payment and extras clicks only flip local flags
 * that show modals.
 */
package se.belberex.feature.booking.intention

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.booking.DrawableIds
import app.booking.LoadState
import app.booking.PartnerServicesUserInformation
import app.booking.PriceErrorUserInformation
import app.booking.StringIds
import app.booking.UiPaymentOptions
import app.booking.ValueSource as UserInformation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.ui.components.ButtonLineItem
import app.ui.components.CardRoundedTop
import app.ui.components.PillLabels.disabledPill as DisabledPill
import app.ui.components.PillLabels.infoPill as InfoPill
import app.ui.components.LoadingSpinner
import app.ui.components.PrimaryButtons.primaryButton as PrimaryButton
import app.ui.components.RadioButton
import app.ui.components.RadioButtonLineItem
import app.ui.components.PillLabels.tertiaryPill as TertiaryPill
import app.ui.components.TopBar
import app.ui.components.TopBarActions
import app.ui.components.metaLabel as TsCaption
import ui.extras.ExtrasPickerModal
import format.formatPrice
import kotlinx.coroutines.launch
import se.belberex.entity.CarType
import se.belberex.feature.booking.intention.payment.PaymentOptionsModal
import app.theme2.AppTheme
import app.theme.AlphaUtils.alphaFor as enabledAlpha
import util2.extraLabelRes
import vehicle.capacityOf

/**
 * Booking intention route: screen, composables and helpers.
 */

fun anyNotNull(vararg objects: Any?): Boolean =
    objects.filterNotNull().isNotEmpty()

/**
 * Entry composable for the route: it styles the system status bar, resolves the view model through
 * Hilt, and hands both navigation callbacks unchanged to the screen.
 */
@Composable
fun BookingIntentionRoute(
    onBackPressed: () -> Unit,
    onContinue: () -> Unit,
) {
    // The controller is remembered so the same instance survives recomposition and the effect
    // below talks to one object.
    val systemUiController = rememberSystemUiController()
    val statusBarColor = AppTheme.colors.surface
    // Keyed on Unit, this runs once when the route enters composition; a later change of the theme
    // surface color will not repaint the status bar until the route is composed again.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(statusBarColor)
    }
    // hiltViewModel scopes the instance to the current navigation back stack entry, so returning
    // to this route while it is still on the stack reuses the same state.
    val viewModel: BookingIntentionViewModel = hiltViewModel()
    BookingIntentionScreen(
        viewModel = viewModel,
        onBackPressed = onBackPressed,
        onContinue = onContinue,
    )
}

/**
 * Stateful bridge between the view model and the stateless content: every flow becomes Compose
 * state here, and only this function decides when the modals and the dialog appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BookingIntentionScreen(
    viewModel: BookingIntentionViewModel,
    onBackPressed: () -> Unit,
    onContinue: () -> Unit,
) {
    // Needed because sheet hide() is a suspend call and the dismiss callbacks below run outside
    // any coroutine.
    val coroutineScope = rememberCoroutineScope()
    val carItems by viewModel.carItems.collectAsState()
    val paymentOptions by viewModel.paymentOptions.collectAsState()
    val selectedExtras by viewModel.selectedIds.collectAsState()
    val extrasEnabled by viewModel.campaignAvailable.collectAsState()
    // The dialog follows this flow: it is shown while the value is true and disappears only when
    // the view model changes it.
    val showFixedPriceMissingDialog by viewModel.bookingPresence.collectAsState()
    // The visibility flags live here rather than in the view model, so they reset to false
    // whenever this screen leaves composition.
    var showPaymentOptions by remember { mutableStateOf(false) }
    // Skipping the partially expanded state makes the sheet open straight to full height; the
    // extras sheet below is built the same way.
    val paymentOptionsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showExtras by remember { mutableStateOf(false) }
    val extrasSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isRefreshing by viewModel.isSubmitting.collectAsState()
    val partnerServicesUserInformation by viewModel.partnerServices.collectAsState()
    val priceErrorUserInformation by viewModel.priceErrorFlow.collectAsState()
    // This is a plain Flow with an explicit initial value, so the Continue button starts disabled
    // until the flow emits its first value.
    val continueEnabled by viewModel.fixedPriceMissing.collectAsState(initial = false)

    // Extras arrive as ids and are turned into localized labels here; toSet keeps the first-seen
    // order and merges equal labels, so two ids that resolve to the same text show once.
    BookingIntentionContent(
        carItems = carItems,
        paymentOptions = paymentOptions,
        extras = selectedExtras.map { stringResource(it.extraLabelRes()) }.toSet(),
        extrasEnabled = extrasEnabled,
        isRefreshing = isRefreshing,
        partnerServicesUserInformation = partnerServicesUserInformation,
        priceErrorUserInformation = priceErrorUserInformation,
        continueEnabled = continueEnabled,
        onCarTypeSelected = viewModel::selectCarType,
        onBackPressed = onBackPressed,
        onContinue = onContinue,
        onPaymentOptionsClick = { showPaymentOptions = true },
        onChooseExtrasClick = { showExtras = true },
        onRefresh = { viewModel.startSubmit() },
    )

    // The sheet stays in composition while this flag is true; closing it first awaits the hide
    // animation and only then clears the flag, so it slides away instead of vanishing at once.
    if (showPaymentOptions) {
        PaymentOptionsModal(paymentOptionsSheetState) {
            coroutineScope.launch {
                paymentOptionsSheetState.hide()
                showPaymentOptions = false
            }
        }
    }

    // Same hide-then-remove order as the payment sheet; clearing the flag before hide() finished
    // would drop the sheet without its closing animation.
    if (showExtras) {
        ExtrasPickerModal(extrasSheetState) {
            coroutineScope.launch {
                extrasSheetState.hide()
                showExtras = false
            }
        }
    }

    // Both the OK button and an outside tap call dismissError, leaving the view model to clear the
    // flag that keeps this dialog up.
    if (showFixedPriceMissingDialog) {
        FixedPriceMissingDialog(
            onDismiss = viewModel::dismissError,
        )
    }
}

/**
 * Stateless layout taking all data as parameters, so it can be shown with fixed values such as
 * those from previewCarItems. The scaffold keeps the title bar on top and the confirm footer at
 * the bottom, with the scrolling cards between them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BookingIntentionContent(
    carItems: List<BookingOption>,
    paymentOptions: UiPaymentOptions,
    extras: Set<String>,
    extrasEnabled: Boolean,
    isRefreshing: Boolean,
    partnerServicesUserInformation: PartnerServicesUserInformation? = null,
    priceErrorUserInformation: PriceErrorUserInformation? = null,
    continueEnabled: Boolean,
    onCarTypeSelected: (CarType) -> Unit,
    onBackPressed: () -> Unit,
    onContinue: () -> Unit,
    onPaymentOptionsClick: () -> Unit,
    onChooseExtrasClick: () -> Unit,
    onRefresh: () -> Unit,
) {
    val extrasTitle = stringResource(StringIds.extrasTitle)
    // The content reaches this far under the bottom bar; the trailing spacer keeps the last card clear of it.
    val bottomOverlap = 12.dp
    // Dragging 100dp or more triggers onRefresh, and while refreshing is true the indicator rests
    // at the same 100dp offset.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        refreshingOffset = 100.dp,
        refreshThreshold = 100.dp,
        onRefresh = { onRefresh() },
    )
    // contentWindowInsets of the system bars make contentPadding include both bar heights and the
    // status and navigation bar insets.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars,
        containerColor = AppTheme.colors.background,
        topBar = {
            TopBar(
                title = stringResource(StringIds.bookingIntentionTitle),
                topBarActions = TopBarActions(onBack = onBackPressed),
            )
        },
        bottomBar = {
            ConfirmFooterCard(
                paymentOptions = paymentOptions,
                continueEnabled = continueEnabled,
                onPaymentOptionsClick = onPaymentOptionsClick,
                onContinue = onContinue,
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = contentPadding.calculateBottomPadding() - bottomOverlap,
                ),
        ) {
            // pullRefresh is applied before verticalScroll, so the scroll consumes drags first and
            // only the overscroll at the top reaches the pull-refresh handler.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Car types come first, then the extras card, separated by the 8dp spacing of the
                // column.
                CarTypeSelectionCard(
                    carItems = carItems,
                    partnerServicesUserInformation = partnerServicesUserInformation,
                    priceErrorUserInformation = priceErrorUserInformation,
                    onCarTypeSelected = onCarTypeSelected,
                )
                ChooseExtrasCard(
                    title = extrasTitle,
                    extras = extras,
                    enabled = extrasEnabled,
                    onClick = onChooseExtrasClick,
                )
                // The body's bottom padding was cut by bottomOverlap, so without this spacer the
                // extras card would end under the footer; for example a footer 120dp tall leaves
                // 108dp of padding, and this 12dp makes the last card stop at the footer edge.
                Spacer(Modifier.height(bottomOverlap))
            }
            // Drawn after the column inside the Box, so it sits above the scrolling cards at the
            // top center.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * Footer with the current payment option above a full-width Continue button; the button follows
 * continueEnabled and the payment row always stays clickable.
 */
@Composable
private fun ConfirmFooterCard(
    modifier: Modifier = Modifier,
    paymentOptions: UiPaymentOptions,
    continueEnabled: Boolean,
    onPaymentOptionsClick: () -> Unit,
    onContinue: () -> Unit,
) {
    // The 8dp elevation shadow separates the footer from the cards that scroll under it.
    CardRoundedTop(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.footerBackground),
        ) {
            PaymentOptionsItem(
                paymentOptions = paymentOptions,
                onClick = onPaymentOptionsClick,
            )
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 13.dp, bottom = 16.dp, start = 16.dp, end = 16.dp),
                text = stringResource(StringIds.continueButton),
                onClick = onContinue,
                enabled = continueEnabled,
            )
        }
    }
}

/**
 * Card listing every bookable car type. While the list is empty it shows a fixed-height spinner,
 * and when options arrive the list expands downward from the top with a soft spring.
 */
@Composable
fun CarTypeSelectionCard(
    carItems: List<BookingOption>,
    partnerServicesUserInformation: PartnerServicesUserInformation?,
    priceErrorUserInformation: PriceErrorUserInformation?,
    onCarTypeSelected: (CarType) -> Unit,
) {
    Card(
        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 12.dp, bottomEnd = 12.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
    ) {
        // Initialised from the list so that a non-empty first list appears at once, without an
        // expand animation.
        var showCarItems by remember { mutableStateOf(carItems.isNotEmpty()) }
        // Keyed on the size, so the flag changes only when the count changes; going from 0 to 4
        // options runs the effect and starts the expand, while a new list of the same size leaves
        // it untouched.
        LaunchedEffect(carItems.size) {
            showCarItems = carItems.isNotEmpty()
        }
        AnimatedVisibility(
            visible = showCarItems,
            enter = expandVertically(
                animationSpec = spring(
                    stiffness = Spring.StiffnessLow,
                    visibilityThreshold = IntSize.VisibilityThreshold,
                ),
                expandFrom = Alignment.Top,
            ),
        ) {
            Column {
                // Information banners, when present, sit above the options inside the same
                // animated block, so they appear only once options exist.
                partnerServicesUserInformation?.let { UserInformationItem(it) }
                priceErrorUserInformation?.let { UserInformationItem(it) }
                // Each option becomes one line item. Available and no-price options pass their own
                // prices, pills and spinner state and stay clickable. Not-available options show
                // their reason as the footer, drop prices and pills, force an idle spinner, and
                // are disabled.
                carItems.forEach { carItem ->
                    when (carItem) {
                        is BookingOption.AvailableOption, is BookingOption.NoPriceOption -> CarTypeLineItem(
                            title = carItem.title,
                            subtitle = carItem.subtitle,
                            footerSubtitle = carItem.footerSubtitle,
                            serviceLogoDrawable = carItem.serviceLogoDrawable,
                            fullPrice = carItem.fullPrice,
                            finalPrice = carItem.finalPrice,
                            pills = carItem.pills,
                            capacity = carItem.capacity,
                            selected = carItem.selected,
                            enabled = true,
                            spinnerState = carItem.spinnerState,
                            onClick = { onCarTypeSelected(carItem.carType) },
                        )
                        is BookingOption.NotAvailableOption -> CarTypeLineItem(
                            title = carItem.title,
                            subtitle = carItem.subtitle,
                            footerSubtitle = carItem.reason,
                            serviceLogoDrawable = carItem.serviceLogoDrawable,
                            fullPrice = null,
                            finalPrice = null,
                            pills = emptyList(),
                            capacity = carItem.capacity,
                            selected = carItem.selected,
                            enabled = false,
                            spinnerState = LoadState.IDLE,
                            onClick = { onCarTypeSelected(carItem.carType) },
                        )
                    }
                }
            }
        }
        // This is the reverse of the list's visibility, so exactly one of spinner and list is
        // meant to be visible, the two crossfading while the flag changes.
        AnimatedVisibility(visible = !showCarItems) {
            LoadingSpinnerLineItem()
        }
    }
}

/**
 * Fixed 140dp height keeps the card from collapsing while no options are loaded, with a 48dp
 * spinner centered in it.
 */
@Composable
fun LoadingSpinnerLineItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp),
        contentAlignment = Alignment.Center,
    ) {
        LoadingSpinner(modifier = Modifier.size(48.dp))
    }
}

/**
 * Row for an informational banner: an optional icon on the left, then a title over a body text,
 * both read from string resources on the aliased UserInformation type.
 */
@Composable
fun UserInformationItem(userInformation: UserInformation) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its 16dp end padding are skipped when iconRes is null, so the text then
        // starts at the row's own 16dp inset.
        userInformation.iconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp),
            )
        }
        Column {
            Text(
                text = stringResource(userInformation.titleRes),
                style = AppTheme.typography.title,
            )
            Spacer(Modifier.size(4.dp))
            Text(
                text = stringResource(userInformation.bodyRes),
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * One selectable car type row. A disabled row has no row click and is drawn at reduced alpha,
 * while its trailing part shows a loading spinner, the prices, or an error icon depending on
 * spinnerState.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CarTypeLineItem(
    title: String,
    subtitle: String,
    footerSubtitle: String? = null,
    serviceLogoDrawable: Int,
    fullPrice: Int?,
    finalPrice: Int?,
    pills: List<BookingOption.Pill>,
    capacity: Int,
    selected: Boolean,
    enabled: Boolean,
    spinnerState: LoadState,
    onClick: () -> Unit,
) {
    // Passing null instead of the callback makes the row itself not clickable when disabled.
    RadioButtonLineItem(
        onClick = if (enabled) {
            onClick
        } else {
            null
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .animateContentSize(),
            ) {
                // The title row fades to 0.5 alpha when disabled, which dims the title, both
                // capacity icons and the seat count together.
                Row(
                    modifier = Modifier.alpha(if (enabled) 1f else 0.5f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title,
                        style = AppTheme.typography.title,
                    )
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(DrawableIds.capacityIcon),
                        contentDescription = null,
                        tint = AppTheme.colors.icon,
                    )
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(DrawableIds.capacitySecondaryIcon),
                        contentDescription = null,
                        tint = AppTheme.colors.icon,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = capacity.toString(),
                        color = AppTheme.colors.icon,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Limited to one line and cut with an ellipsis, so a long subtitle never pushes
                // the row taller.
                Text(
                    text = subtitle,
                    modifier = Modifier.alpha(enabledAlpha(enabled)),
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The pill block and its 4dp top gap appear only when there is at least one pill,
                // so rows without pills stay compact.
                if (pills.isNotEmpty()) {
                    Spacer(Modifier.size(4.dp))
                    FlowRow(
                        verticalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterVertically),
                    ) {
                        // The spacer goes before every pill except the first, giving 4dp gaps
                        // between pills and none at the start; FlowRow wraps them to new lines
                        // with 3dp between rows.
                        pills.mapIndexed { index, pill ->
                            if (index > 0) {
                                Spacer(Modifier.size(4.dp))
                            }
                            // Text is shown upper-cased no matter how it is stored, and the pill
                            // style is chosen from the state; any other state renders nothing.
                            val text = pill.text.uppercase()
                            when (pill.state) {
                                BookingOption.Pill.State.Info -> InfoPill(text)
                                BookingOption.Pill.State.Tertiary -> TertiaryPill(text)
                                BookingOption.Pill.State.Disabled -> DisabledPill(text)
                                else -> {}
                            }
                        }
                    }
                }
                // Rendered only when a footer text exists; for not-available options this is where
                // the reason appears.
                footerSubtitle?.let {
                    Spacer(Modifier.height(4.dp))
                    TsCaption(it)
                }
            }
        },
        trailingContent = {
            when (spinnerState) {
                LoadState.LOADING -> LoadingSpinner()
                LoadState.IDLE -> Column(
                    modifier = Modifier.padding(start = 6.dp),
                ) {
                    // The final price is shown first in normal text; with the preview values the
                    // row reads 355 with 455 struck through beneath it, each passed through
                    // formatPrice.
                    finalPrice?.let {
                        Text(
                            text = it.formatPrice(),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // When fullPrice is null, as for not-available options, only the final price
                    // or nothing remains.
                    fullPrice?.let {
                        Text(
                            text = it.formatPrice(),
                            color = AppTheme.colors.textDisabled,
                            textDecoration = TextDecoration.LineThrough,
                            style = AppTheme.typography.body,
                        )
                    }
                }
                LoadState.ERROR -> Icon(
                    painter = painterResource(DrawableIds.errorIcon),
                    contentDescription = "Error",
                )
                else -> {}
            }
            RadioButton(
                modifier = Modifier.alpha(enabledAlpha(enabled)),
                selected = selected,
                enabled = enabled,
                onClick = onClick,
            )
        },
        leadingContent = {
            Image(
                painter = painterResource(serviceLogoDrawable),
                contentDescription = null,
                modifier = Modifier.alpha(enabledAlpha(enabled)),
            )
        },
    )
}

/**
 * Footer row naming the current payment method. The header, subheader and icon come from
 * UiPaymentOptions, and a voucher pill is added only when a voucher string is present.
 */
@Composable
fun PaymentOptionsItem(
    paymentOptions: UiPaymentOptions,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 0.dp, top = 12.dp),
    ) {
        ButtonLineItem(
            icon = painterResource(paymentOptions.iconRes),
            title = paymentOptions.header,
            text = paymentOptions.subHeader,
            maxLines = 2,
            content = {
                paymentOptions.voucherPillString?.let {
                    Spacer(Modifier.size(4.dp))
                    InfoPill(it)
                }
            },
            textColor = resolveSubHeaderColor(paymentOptions.isError),
            onClick = onClick,
            trailing = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * True selects the theme highlight color, false the secondary text color.
 */
@Composable
private fun resolveSubHeaderColor(highlight: Boolean): Color =
    if (highlight) {
        AppTheme.colors.highlight
    } else {
        AppTheme.colors.textSecondary
    }

/**
 * Card that opens the extras picker. When disabled it dims the title, subtitle and container to
 * half alpha, shows the disabled subtitle text, hides the selected-extras pill and ignores taps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseExtrasCard(
    title: String,
    extras: Set<String>,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Colors are computed here because ButtonLineItem takes explicit title and text colors rather
    // than reading the card's enabled state.
    val subtitleColor = if (enabled) {
        AppTheme.colors.textSecondary
    } else {
        AppTheme.colors.textSecondary.copy(alpha = 0.5f)
    }
    val titleColor = if (enabled) {
        AppTheme.colors.textPrimary
    } else {
        AppTheme.colors.textPrimary.copy(alpha = 0.5f)
    }
    // The Card's own enabled flag is what blocks onClick; the colors above only change how it
    // looks.
    Card(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 12.dp, bottomEnd = 12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            disabledContainerColor = AppTheme.colors.surface.copy(alpha = 0.5f),
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        ) {
            ButtonLineItem(
                icon = painterResource(DrawableIds.extrasIcon),
                title = title,
                text = if (enabled) {
                    stringResource(StringIds.extrasSubtitle)
                } else {
                    stringResource(StringIds.extrasDisabledSubtitle)
                },
                maxLines = 2,
                content = {
                    if (enabled && extras.isNotEmpty()) {
                        Spacer(Modifier.size(4.dp))
                        InfoPill(extras.joinToString())
                    }
                },
                titleColor = titleColor,
                textColor = subtitleColor,
                trailing = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                },
            )
        }
    }
}

/**
 * Simple alert with a single OK button and no title; closing it by OK or by dismiss calls the same
 * callback.
 */
@Composable
private fun FixedPriceMissingDialog(
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        text = {
            Text(text = stringResource(StringIds.fixedPriceMissingMessage))
        },
    )
}

/**
 * Builds sample options for previews. It is composable because titles and reasons come from
 * stringResource, so it can only be called during composition. It covers three available options
 * and one not-available option.
 */
@Composable
fun previewCarItems(): List<BookingOption> = listOf(
    BookingOption.AvailableOption(
        title = stringResource(StringIds.taxiTitle),
        subtitle = stringResource(StringIds.taxiSubtitle),
        serviceLogoDrawable = DrawableIds.taxiLogo,
        fullPrice = 455,
        finalPrice = 355,
        spinnerState = LoadState.IDLE,
        capacity = CarType.Taxi.capacityOf(),
        selected = true,
        carType = CarType.Taxi,
        pills = listOf(
            BookingOption.Pill("About 3 min", BookingOption.Pill.State.Info),
            BookingOption.Pill("Flaxtaxa", BookingOption.Pill.State.Tertiary),
        ),
    ),
    BookingOption.AvailableOption(
        title = stringResource(StringIds.largeTitle),
        subtitle = stringResource(StringIds.largeSubtitle),
        serviceLogoDrawable = DrawableIds.largeLogo,
        fullPrice = 455,
        finalPrice = 355,
        spinnerState = LoadState.IDLE,
        capacity = CarType.Large.capacityOf(),
        selected = false,
        carType = CarType.Large,
        pills = listOf(
            BookingOption.Pill("Pre-booking 10:26 PM", BookingOption.Pill.State.Tertiary),
            BookingOption.Pill("Flaxtaxa", BookingOption.Pill.State.Tertiary),
        ),
    ),
    BookingOption.AvailableOption(
        title = stringResource(StringIds.stationWagonTitle),
        subtitle = stringResource(StringIds.stationWagonSubtitle),
        serviceLogoDrawable = DrawableIds.stationWagonLogo,
        fullPrice = 455,
        finalPrice = 355,
        spinnerState = LoadState.IDLE,
        capacity = CarType.StationWagon.capacityOf(),
        carType = CarType.StationWagon,
    ),
    BookingOption.NotAvailableOption(
        title = stringResource(StringIds.businessTitle),
        subtitle = stringResource(StringIds.businessSubtitle),
        serviceLogoDrawable = DrawableIds.stationWagonLogo,
        capacity = CarType.Business.capacityOf(),
        carType = CarType.Business,
        reason = stringResource(StringIds.businessNotAvailableReason),
    ),
)
