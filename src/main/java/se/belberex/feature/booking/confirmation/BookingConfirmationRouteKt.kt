/*
 * Builds the booking confirmation screen in Jetpack Compose. The route gets a view model from Hilt
 * and hands it to the screen. The screen reads two state objects from it: the booking data, which
 * feeds the visible content, and a completion state, which drives loading, alert dialogs and the
 * hand-off once a booking has been placed. The content lays out a static map preview, the trip
 * header, rows that open sheets or other screens, an optional provider card and a book button
 * pinned over the scrolling column. The screen holds the visibility flags for the summary and info
 * sheets and clears each one only after its hide animation has finished.
 */
package se.belberex.feature.booking.confirmation

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.booking.state.CompletionState
import app.booking.state.MapState
import se.belberex.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import app.ui.components.PrimaryButtons.primaryButton as BookButton
import app.ui.components.CardRoundedBottom as ContentCard
import app.ui.components.ButtonLineItem
import app.ui.components.PriceInformationDialog as MessageDialog
import app.ui.components.TSLabel as SectionHeader
import app.ui.components.TopBar
import app.ui.components.TopBarActions
import formatting.formatExtra
import formatting.summaryItems
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import booking.status.ProviderData
import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect
import sheets.InfoBottomSheet
import sheets.SummaryBottomSheet
import app.theme2.AppTheme
import units.dp as toPx

/**
 * Fetches the view model through Hilt and passes every navigation callback through unchanged;
 * onBack becomes the screen's onBackPressed.
 */
@Composable
fun BookingConfirmationOverviewRoute(
    onBack: () -> Unit,
    onBookingPerformed: (booking: Booking, paymentRedirect: PaymentRedirect?) -> Unit,
    onMessageClicked: () -> Unit,
    onPassengerClicked: () -> Unit,
    onReferenceClicked: () -> Unit
) {
    val confirmationViewModel: BookingConfirmationViewModel = hiltViewModel()
    BookingConfirmationScreen(
        onBackPressed = onBack,
        viewModel = confirmationViewModel,
        onReferenceClicked = onReferenceClicked,
        onMessageClicked = onMessageClicked,
        onPassengerClicked = onPassengerClicked,
        onBookingPerformed = onBookingPerformed
    )
}

/**
 * The root booking confirmation screen composable.
 *
 * @param onBackPressed User is trying to navigate out of this screen.
 * @param onBookingPerformed Called with the placed booking and its payment redirect, if any.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingConfirmationScreen(
    onBackPressed: () -> Unit,
    viewModel: BookingConfirmationViewModel,
    onReferenceClicked: () -> Unit,
    onMessageClicked: () -> Unit,
    onPassengerClicked: () -> Unit,
    onBookingPerformed: (Booking, PaymentRedirect?) -> Unit
) {
    // Started once for as long as the screen is in composition. Every value emitted by
    // viewModel.actions triggers onBackPressed, whatever that value holds.
    LaunchedEffect(Unit) {
        viewModel.actions.collectLatest {
            onBackPressed()
        }
    }
    val coroutineScope = rememberCoroutineScope()

    // getBookingData supplies the content state (extras, addresses, price, validity). getUiState
    // is the CompletionState that carries loading, the dialog, the performed booking and the
    // payment redirect.
    val uiState = viewModel.getBookingData
    val booking = viewModel.getUiState
    // The flags are held with remember, so they survive recomposition but reset when the
    // composable is recreated.
    var showSummarySheet by remember { mutableStateOf(value = false) }
    val summarySheetState = rememberModalBottomSheetState()
    var showInfoSheet by remember { mutableStateOf(value = false) }
    // skipPartiallyExpanded makes the info sheet open fully expanded, while the summary sheet uses
    // the default state, which can rest half open.
    val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Calls this block of code only when the booking is successful.
    LaunchedEffect(key1 = viewModel.getUiState) {
        viewModel.getUiState.performedBooking?.let { book ->
            onBookingPerformed(book, viewModel.getUiState.paymentRedirect)
        }
    }

    // The book action is bound directly to submitBooking; its progress comes back through the
    // completion state's isLoading.
    BookingConfirmationContent(
        uiState = uiState,
        mapState = viewModel.getMapBounds,
        bookingData = viewModel.getUiState,
        onBack = onBackPressed,
        onBookClicked = viewModel::submitBooking,
        onShowSummary = { showSummarySheet = true },
        onShowInfo = { showInfoSheet = true },
        onReferenceClicked = onReferenceClicked,
        onMessageClicked = onMessageClicked,
        onPassengerClicked = onPassengerClicked
    )

    if (showInfoSheet) {
        InfoBottomSheet(
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            title = stringResource(id = R.string.info_sheet_title),
            sheetState = infoSheetState,
            onDismiss = {
                coroutineScope.launch {
                    // hide() suspends until the slide-out animation ends, and only then is the
                    // flag cleared. Clearing it first would remove the sheet from composition at
                    // once, with no animation.
                    infoSheetState.hide()
                    showInfoSheet = false
                }
            }
        )
    }

    if (showSummarySheet) {
        // The items are rebuilt from uiState on each recomposition while the sheet is shown, so
        // they follow changes to the booking data.
        SummaryBottomSheet(
            items = summaryItems(uiState),
            sheetState = summarySheetState,
            onDismiss = {
                coroutineScope.launch {
                    summarySheetState.hide()
                    showSummarySheet = false
                }
            }
        )
    }

    val dialog = booking.dialog
    // The alert stays on screen for as long as the completion state carries a dialog. Both its
    // button and its dismiss request send dialog.action to the view model.
    if (dialog != null) {
        Alert(
            title = stringResource(id = dialog.titleRes),
            message = stringResource(id = dialog.messageRes),
            onClick = {
                viewModel.onAction(dialog.action)
            }
        )
    }
}

/**
 * Stateless layout: it reads the two state objects and reports user intent only through the
 * callbacks it is given.
 */
@Composable
internal fun BookingConfirmationContent(
    uiState: UiState,
    mapState: MapState,
    bookingData: CompletionState,
    onBack: () -> Unit,
    onBookClicked: () -> Unit,
    onShowSummary: () -> Unit,
    onShowInfo: () -> Unit,
    onReferenceClicked: () -> Unit,
    onMessageClicked: () -> Unit,
    onPassengerClicked: () -> Unit
) {
    var showDialog by remember { mutableStateOf(false) }
    // With no extras, the no_extras string is shown. Otherwise each extra is formatted, any that
    // format to null are dropped, and the rest are joined with ", ". If every extra formats to
    // null, the text is empty instead of no_extras.
    val extras = if (uiState.extras.isEmpty()) {
        stringResource(id = R.string.no_extras)
    } else {
        uiState.extras.mapNotNull { formatExtra(it, LocalContext.current) }.joinToString()
    }
    val context = LocalContext.current
    // A missing destination becomes an empty string, but pickup stays nullable so the header can
    // leave out its details line. Stops without a street are dropped.
    val destination = uiState.destination?.street.orEmpty()
    val pickup = uiState.pickupAddress?.street
    val stops = uiState.stops.mapNotNull { it.street }
    val provider = uiState.providerData

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.booking_confirmation_title),
                topBarActions = TopBarActions(onBack = onBack)
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = WindowInsets.systemBars
    ) { contentPadding ->
        Box {
            // The Scaffold padding and the vertical scroll apply only to this column, so the book
            // button in the enclosing Box stays fixed while the content scrolls under it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                // The map sits at the top at a fixed 200dp height, followed by the header and the
                // action rows. The extras text sits between the info row and the reference row.
                ContentCard {
                    BookingMap(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        mapState = mapState
                    )
                    ConfirmationHeader(title = destination, subtitle = pickup, extras = stops)
                    InfoItem(onClick = onShowSummary, label = R.string.summary_label)
                    InfoItem(onClick = onShowInfo, label = R.string.info_label)
                    Text(text = extras)
                    InfoItem(onClick = onReferenceClicked, label = R.string.reference_label)
                    InfoItem(onClick = onPassengerClicked, label = R.string.passenger_label)
                    InfoItem(onClick = onMessageClicked, label = R.string.message_label)
                }

                // The provider card appears only when provider data exists. Tapping it opens the
                // dialer with "tel:" plus the phone number, using ACTION_DIAL, which needs no call
                // permission.
                if (provider != null) {
                    PartnerInformation(
                        providerData = provider,
                        onClick = { partner ->
                            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + partner.phoneNumber)))
                        }
                    )
                }
                // Leaves room for the book button drawn on top of the scrolling content.
                Spacer(modifier = Modifier.height(88.dp))
            }

            // When finalPrice is non-null, it fills the book_with_price format; otherwise the
            // plain book label is used.
            val buttonText = uiState.finalPrice?.let { stringResource(id = R.string.book_with_price, it) }
                ?: stringResource(id = R.string.book)
            // The button is disabled while uiState.isValid is false, and it shows its loading
            // state while bookingData.isLoading is true.
            BookButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                text = buttonText,
                onClick = onBookClicked,
                isLoading = bookingData.isLoading,
                enabled = uiState.isValid
            )
        }
    }

    if (showDialog) {
        MessageDialog(233, onDismiss = { showDialog = false })
    }
}

@Composable
private fun ConfirmationHeader(
    title: String,
    subtitle: String?,
    extras: List<String>
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // If subtitle is null, only the heading is drawn. For example, pickup "A" with stops ["B",
        // "C"] uses header_pickup_with_stops with "A" and "B, C"; pickup "A" with no stops uses
        // header_pickup with "A".
        val heading = stringResource(id = R.string.header_destination, title)
        val details = if (subtitle == null) {
            null
        } else if (extras.isNotEmpty()) {
            stringResource(id = R.string.header_pickup_with_stops, subtitle, extras.joinToString())
        } else {
            stringResource(id = R.string.header_pickup, subtitle)
        }
        Text(
            text = heading,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = AppTheme.typography.headline
        )
        Spacer(modifier = Modifier.height(4.dp))
        if (details != null) {
            Text(
                text = details,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.primary)
            )
        }
    }
}

@Composable
private fun BookingMap(
    modifier: Modifier = Modifier,
    mapState: MapState
) {
    // The settings are remembered once and turn off every gesture and control, so the map works as
    // a non-interactive preview.
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            )
        )
    }
    val properties by remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }
    val cameraPositionState = rememberCameraPositionState()

    // Each icon is created once per call site by the icon helper below.
    val pickupIcon by icon(icon = R.drawable.map_pickup)
    val destinationIcon by icon(icon = R.drawable.map_destination)
    val intermediateIcon by icon(icon = R.drawable.map_intermediate)

    var isShown by remember { mutableStateOf(false) }

    // The camera is re-fitted each time mapState changes. With bounds, it fits them with a padding
    // of 64 passed through toPx and rounded to an Int. Without bounds, it centers on STOCKHOLM at
    // zoom 10.
    LaunchedEffect(key1 = mapState) {
        val update = mapState.bounds
            ?.let { CameraUpdateFactory.newLatLngBounds(it, 64f.toPx.roundToInt()) }
            ?: CameraUpdateFactory.newLatLngZoom(STOCKHOLM, 10f)
        cameraPositionState.move(update)
    }

    // Reveals the map shortly after the first composition.
    LaunchedEffect(key1 = Unit) {
        // AnimatedVisibility does not compose its content while hidden, so the GoogleMap is
        // created only after this 250 ms delay and then fades in.
        delay(timeMillis = 250)
        isShown = true
    }

    // Converted to an ARGB Int because GoogleMapOptions takes a color Int. The map's background
    // matches the theme before any tiles are drawn.
    val mapBackground = AppTheme.colors.background.toArgb()
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background)
    ) {
        AnimatedVisibility(visible = isShown, enter = fadeIn()) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = properties,
                uiSettings = uiSettings,
                googleMapOptionsFactory = { GoogleMapOptions().backgroundColor(mapBackground) }
            ) {
                // Markers are added as pickup, then each intermediate stop in list order, then
                // destination. A null pickup or destination adds no marker.
                mapState.pickup?.let { Marker(position = it, icon = pickupIcon) }
                mapState.intermediateStops.forEach { Marker(position = it, icon = intermediateIcon) }
                mapState.destination?.let { Marker(position = it, icon = destinationIcon) }
            }
        }
    }
}

/**
 * Draws a secondary-colored label above a full-width "change" text; only the change text responds
 * to taps.
 */
@Composable
fun InfoItem(
    onClick: () -> Unit = {},
    @StringRes label: Int = R.string.info_item_label
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = stringResource(id = label),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.secondaryText,
            lineHeight = 18.sp,
            style = AppTheme.typography.body
        )
        Text(
            text = stringResource(id = R.string.change),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.primary,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun EditIcon() {
    Icon(painter = painterResource(id = R.drawable.ic_edit), contentDescription = null)
}

@Composable
private fun Marker(position: LatLng, icon: BitmapDescriptor, anchor: Offset = Offset(0.5f, 0.5f)) {
    Marker(
        state = MarkerState(position = position),
        anchor = anchor,
        icon = icon,
        onClick = { true }
    )
}

@Composable
fun PartnerInformation(
    providerData: ProviderData,
    onClick: (ProviderData) -> Unit = {}
) {
    Card(
        modifier = Modifier
            .padding(vertical = 7.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface)
    ) {
        SectionHeader(
            text = stringResource(id = R.string.partner_information).uppercase(Locale.ROOT),
            modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 10.dp)
        )
        // The whole line item reports taps by passing back the same providerData it displays.
        ButtonLineItem(
            icon = null,
            title = providerData.name,
            text = providerData.phoneNumber,
            onClick = { onClick(providerData) },
            trailing = {
                Icon(painter = painterResource(id = R.drawable.ic_chevron_right), contentDescription = null)
            }
        )
        // Padding on an empty Spacer adds 10dp of space below the line item.
        Spacer(modifier = Modifier.padding(bottom = 10.dp))
    }
}

@Composable
private fun Alert(
    title: String = stringResource(id = R.string.alert_title),
    message: String,
    onClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onClick,
        confirmButton = {
            TextButton(
                onClick = onClick
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
        title = { Text(text = title) },
        text = { Text(text = message) }
    )
}

/**
 * Default location (Stockholm central).
 */
private val STOCKHOLM = LatLng(59.329319, 18.068581)

@Composable
private fun icon(@DrawableRes icon: Int): MutableState<BitmapDescriptor> {
    val context = LocalContext.current
    return remember {
        MapsInitializer.initialize(context)
        mutableStateOf(BitmapDescriptorFactory.fromResource(icon))
    }
}
