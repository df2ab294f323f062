/*
 * Checks whether a car can be booked at the user's chosen pickup time, and turns the answer into
 * dialog state or a one-shot event. selectedDateTime holds the chosen instant.
 * startAvailabilityCheck reads it and passes it to validatePickupDateTime, which takes the stops
 * from the booking view model and queries BookingApi. handleCarAvailability then either accepts
 * the time, offers a delayed alternative, or reports that no car is available. isValidating is
 * true while a check runs.
 */
package se.belberex.feature.booking.prebook.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.status.CarAvailability
import booking.BookingViewModel
import datetime.addMinutes
import datetime.formatHourMinute
import datetime.formatTime
import datetime.roundUpInstant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import nortador.SearchViewState
import app.res2.BookingApi
import resources.ResourceProvider
import java.time.Instant
import util.middleOrNull
import util.lastOrNullIfMultiple

class PreBookCalendarViewModel(
    private val bookingManager: BookingViewModel,
    private val serviceAvailabilityRepository: BookingApi,
    private val resourceDelegate: ResourceProvider,
) : ViewModel(), ResourceProvider by resourceDelegate {
    /**
     * With no replay, an event emitted while nothing collects uiEvents is dropped.
     */
    private val eventChannel = MutableSharedFlow<DialogAction>()
    val uiEvents = eventChannel.asSharedFlow()

    private val isValidating = MutableStateFlow(false)
    val loadingState = isValidating.asStateFlow()

    /** The date & time selected by the user */
    private val selectedDateTime = MutableStateFlow(Instant.now().addMinutes(30).roundUpInstant(5))

    val selectedDateTimeFlow = selectedDateTime.asStateFlow()

    /**
     * Holds "" until the eager mapping formats the first selected time.
     */
    val availability = selectedDateTimeFlow
        .map { dt ->
            dt.formatTime()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Null means no dialog is shown.
     */
    private val dialogState = MutableStateFlow<UiAlreadyBookedDialog?>(null)
    val dialogStateFlow = dialogState.asStateFlow()

    fun clearDialog() {
        dialogState.update { null }
    }

    /**
     * Called when the user accepts the date & time
     * @param selectedDateTime Date & time selected
     */
    fun confirmDateTime2(selectedDateTime: Instant) {
        Logger.appLogger.debug("confirmDateTime() called with: selectedDateTime = $selectedDateTime")
        this.selectedDateTime.update { selectedDateTime }
    }

    /**
     * Captures the selected time at launch, and the returned Job is cancelled with the view model.
     */
    fun startAvailabilityCheck() = viewModelScope.launch {
        validatePickupDateTime(selectedDateTimeFlow.value)
    }

    /**
     * Given the selected pickup time, check car service availability, and either accept
     * the date & time, or propose alternatives (aka. suggestions)
     */
    private suspend fun validatePickupDateTime(selectedDateTime: Instant) {
        Logger.appLogger.debug("validatePickupDateTime() called with: selectedDateTime = $selectedDateTime")
        // Stores the checked instant so the exposed time matches what is being validated.
        this.selectedDateTime.update { selectedDateTime }
        isValidating.update { true }
        val bookingState = bookingManager.bookingState.value
        val stops = bookingState.stopAddresses
        // A booking with no stops has nothing to check.
        val pickup = stops.firstOrNull() ?: return isValidating.update { false }
        val intermediate = stops.middleOrNull()
        val destination = stops.lastOrNullIfMultiple()

        // On failure the error is only logged, so any previous dialog state is left as it was.
        serviceAvailabilityRepository
            .getServiceAvailability(
                pickup.id,
                destination?.id,
                intermediate?.map { it.id },
                selectedDateTime,
            )
            .onSuccess { response ->
                val taxiService =
                    // -- choose a car type to base our availability on --
                    (
                        response.taxiServices.firstOrNull { it is CarAvailability.TimedCarAvailability.AsRequested }
                            ?:
                            // any non-blocking availability is acceptable
                            response.taxiServices.firstOrNull { it is CarAvailability.TimedCarAvailability.Delayed }
                            ?: response.taxiServices.firstOrNull { it is CarAvailability.NotAvailable }
                        )
                // Preference order is AsRequested, then Delayed, then NotAvailable. For example, a
                // list of [Delayed, AsRequested] picks AsRequested, and a list with none of these
                // kinds passes null.
                handleCarAvailability(taxiService, response.providerData.phoneNumber)
            }
            .onFailure {
                Logger.appLogger.error("getServiceAvailability() returned error[$it]")
            }
        // Reached after either success or failure, ending the loading state.
        isValidating.update { false }
    }

    private suspend fun handleCarAvailability(taxiService: CarAvailability?, displayPhoneNumber: String) {
        // Accepts the service's own pickupTime rather than the selected instant, clears any
        // dialog, and then emits RetryAction.
        if (taxiService is CarAvailability.TimedCarAvailability.AsRequested) {
            // -- taxi service available --
            dialogState.update { null }
            // OK - no suggestions, accept the selected date/time
            bookingManager.setPreBookDateAndTime2(taxiService.pickupTime)
            eventChannel.emit(DialogAction.RetryAction)
        } else if (taxiService is CarAvailability.TimedCarAvailability.Delayed) {
            // -- taxi service available, with a delay --
            dialogState.update {
                val dateTime = taxiService.pickupTime
                val availTime = dateTime.formatHourMinute()
                UiAlreadyBookedDialog(
                    bodyText = getString(SearchViewState.delayedBody),
                    suggestion = UiAlreadyBookedDialog.Suggestion(
                        nextAvailableTimeString = getString(SearchViewState.nextAvailableTime, availTime),
                        suggestionButtonString = getString(
                            SearchViewState.suggestionButton,
                            availTime,
                        ),
                        suggestedDateTime = dateTime,
                    ),
                )
            }
        } else if (taxiService is CarAvailability.NotAvailable || taxiService == null) {
            // -- taxi service not available --
            dialogState.update {
                UiAlreadyBookedDialog(
                    bodyText = getString(SearchViewState.notAvailableBody, displayPhoneNumber),
                    suggestion = null,
                )
            }
        }
    }

    /**
     * A null suggestion means the dialog offers no alternative time.
     */
    data class UiAlreadyBookedDialog(
        val bodyText: String,
        val suggestion: Suggestion?,
    ) {
        data class Suggestion(
            val nextAvailableTimeString: String,
            val suggestionButtonString: String,
            val suggestedDateTime: Instant,
        )
    }

    /**
     * Of these actions, only RetryAction is emitted by this view model.
     */
    sealed interface DialogAction {
        object DismissAction : DialogAction
        object RetryAction : DialogAction
    }
}
