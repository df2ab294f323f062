/*
 * Drives the upcoming-bookings screen. On attach it fetches remote config and compares the
 * installed app version with the required minimum, then either asks for an update or lets the view
 * continue. On each start it subscribes to the booking count, which switches the model's polling
 * service on or off, and to the booking list, where each new list is checked against the previous
 * one for bookings rejected since then. Rx subscriptions go to onStopDisposer, and onStop also
 * stops polling.
 */
package app.booking2

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.UserProperty
import app.presenter.Presenter
import app.presenter.addTo
import app.presenter.awaitAttachment
import app.presenter.attachedScope
import app.presenter.onStopDisposer
import app.presenter.startedScope
import app.taxi.CrashReporter
import booking.status.BookingStatus
import config.AppInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.entity.AppRequirement
import se.belberex.entity.Booking
import logging.Logger

class UpcomingBookingsPresenter(
    model: BookingListModel,
    private val analytics: Analytics,
    private val appInfo: AppInfo
) : Presenter<BookingListModel, BookingListView>(model), BookingListContract {
    /**
     * Holds the previous booking-list emission. It starts empty, so the first emission can never
     * report a rejection.
     */
    private var bookings: List<Booking> = ArrayList()

    override fun onAttach() {
        super.onAttach()
        attachedScope.launch {
            checkAppVersion()
        }
    }

    override fun onStart() {
        super.onStart()
        setupUpcomingBookings()
        setupUnconfirmedBookings()
        setupFlowObservers()
    }

    override fun onStop() {
        super.onStop()
        model.stopPollingService()
    }

    private fun isVersionBelow(version: String): Boolean {
        // Returns true when the required version ranks higher than the installed one, e.g.
        // required "2.5.0" gives 2005000 and installed "2.4.9" gives 2004009, so an update is
        // required.
        return versionToInt(version) > versionToInt(appInfo.version())
    }

    private fun versionToInt(version: String): Int {
        // Only the first three dot-separated parts count, weighted 1000000, 1000 and 1, so "3.1"
        // gives 3001000. A non-numeric part makes toInt throw.
        return version.split(".").take(3).let { digits ->
            digits.part(0) * 1000000 + digits.part(1) * 1000 + digits.part(2)
        }
    }

    /** The number at [index]; a part the version lacks counts as 0. */
    private fun List<String>.part(index: Int) = getOrNull(index)?.toInt() ?: 0

    private fun setupUpcomingBookings() {
        model.observeBookingCount()
            .subscribe(
                { upcomingBookingCount: Int ->
                    Logger.appLogger.info("Received %d upcoming bookings.", upcomingBookingCount)
                    view.showUpcomingCount(upcomingBookingCount)
                    // Polling runs only while at least one upcoming booking exists; a count of
                    // zero stops it.
                    if (upcomingBookingCount > 0) {
                        model.startPollingService()
                    } else {
                        model.stopPollingService()
                    }
                },
                { throwable: Throwable ->
                    Logger.appLogger.error(throwable, "Error querying for upcoming bookings.")
                    // After reporting, the handler subscribes again, and each failure adds another
                    // subscription to onStopDisposer.
                    CrashReporter.report(BookingMapFragment.BookingMapException(throwable))
                    // Retry the query
                    setupUpcomingBookings()
                })
            .addTo(onStopDisposer)
    }

    private suspend fun checkAppVersion() {
        try {
            model.fetchRemoteConfig()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot swallow it. Any other
            // failure is only logged, and the check goes on with whatever requirement the model
            // already holds.
            throw e
        } catch (e: Exception) {
            analytics.log(AnalyticsEvent.ExceptionEvent(e))
            Logger.appLogger.warn(e, "Error setting up remote config")
        }
        awaitAttachment()
        val appRequirement = model.getAppRequirement()
        val oldestAllowedVersion = appRequirement.oldestAllowedVersion
        if (isVersionBelow(oldestAllowedVersion)) {
            view.showUpdateRequired()
        } else {
            view.awaitContinue()
        }
    }

    private fun setupUnconfirmedBookings() {
        model.observeBookings()
            .subscribe(
                { unconfirmedBookings: List<Booking> ->
                    Logger.appLogger.info("Fetched bookings from db")
                    for (cachedBooking in bookings) {
                        for (freshBooking in unconfirmedBookings) {
                            // Every cached booking is compared with every fresh one. Only a
                            // matching jobId that moved from NEW to REJECTED is shown. A null
                            // jobId on either side throws here.
                            if (freshBooking.jobId!! == cachedBooking.jobId!! && cachedBooking.status == BookingStatus.NEW && freshBooking.status == BookingStatus.REJECTED) {
                                view.showRejectedBooking(freshBooking)
                            }
                        }
                    }
                    // Stored only after the comparison, so the next emission is checked against
                    // this list.
                    bookings = unconfirmedBookings
                },
                { throwable: Throwable ->
                    Logger.appLogger.warn(throwable, "Error querying for unconfirmed bookings.")
                })
            .addTo(onStopDisposer)
    }

    private fun setupFlowObservers() {
        startedScope.launch {
            model.getUserPresenceFlow().collect { loggedIn ->
                analytics.track(UserProperty.LoggedInProperty(loggedIn))
            }
        }

        startedScope.launch {
            model.observePaymentCardPresence().collect { creditCardAdded ->
                analytics.track(UserProperty.CreditCardAddedProperty(creditCardAdded))
            }
        }

        // Location and notification permissions are read once per start and are not observed like
        // the two flows above.
        analytics.track(UserProperty.AllowsLocationProperty(model.hasLocationAccess()))
        analytics.track(UserProperty.AllowsNotificationsProperty(model.areNotificationsEnabled()))
    }

}
