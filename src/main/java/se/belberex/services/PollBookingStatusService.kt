/*
 * Polls the server for status changes of pending bookings on a background looper thread for as
 * long as ongoing bookings exist, and stores the allowed changes. A start intent queues message
 * 101 on a Handler bound to the HandlerThread created in onCreate. Each 101 launches pollAndUpdate
 * on an IO coroutine, then counts ongoing bookings and either re-posts 101 after ten seconds or
 * stops the service. pollAndUpdate pairs pending bookings with server statuses by jobId, keeps the
 * permitted transitions, stores or refetches those bookings, and cancels status notifications for
 * bookings that became DONE.
 */
package se.belberex.services

import util2.resolveStatus
import util2.hasStatusChanged
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import analytics.Analytics
import analytics.AnalyticsEvent
import se.belberex.entity.Booking
import logging.Logger
import booking.status.BookingStatus
import booking.status.BookingStatusInfo

class PollBookingStatusService : PollBookingBaseService(), Handler.Callback {

    companion object {
        fun start(context: Context) {
            val intent = Intent("se.belberex.action.POLL_BOOKING", null, context, PollBookingStatusService::class.java)

            context.startService(intent)
        }
    }

    private var handler: Handler? = null

    @Inject
    lateinit var analytics: Analytics

    override fun handleMessage(msg: Message): Boolean {
        // The coroutine is launched without being awaited, so the ongoing-bookings check below
        // runs alongside the poll, not after it.
        if (msg.what == 101) {
            CoroutineScope(Dispatchers.IO).launch {
                pollAndUpdate()
            }

            // Keep polling while there are ongoing bookings.
            val continueReceivingJobs = runBlocking {
                // runBlocking holds the handler thread until the ongoing-bookings flow emits once;
                // that count, converted with toInt, must exceed zero to continue.
                repository.observeOngoingBookings().first().toInt()
            } > 0

            // A local copy is needed for the null check on the mutable field and reflects whether
            // onDestroy has already cleared it.
            val handler = handler
            if (continueReceivingJobs && handler != null) {
                // For example, with two ongoing bookings the next poll runs 10000 ms later; with
                // zero, or once the handler is cleared, the service stops itself.
                handler.sendEmptyMessageDelayed(101, 10000L)
            } else {
                stopSelf()
            }
        }

        return true
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // This thread's looper runs handleMessage and lives until onDestroy quits it.
        val thread = HandlerThread("PollingTrigger").also {
            it.start()
        }

        handler = Handler(thread.looper, this)
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.appLogger.info("Destroying PollBookingStatusService!")

        val handler = handler
        // Clearing the field first means handleMessage stops rescheduling if it runs after this
        // point.
        this.handler = null
        // Queued polls are removed before the looper is quit, which ends the polling thread.
        handler!!.removeMessages(101)
        handler.looper.quit()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if ("se.belberex.action.POLL_BOOKING" == intent.action) {
            // Removing any queued 101 first collapses repeated starts into one immediate poll
            // instead of stacking parallel loops.
            handler!!.removeMessages(101)
            handler!!.sendEmptyMessage(101)
        }

        // If the process is killed, the system does not recreate the service; polling resumes only
        // after another start call.
        return START_NOT_STICKY
    }

    private suspend fun pollAndUpdate() {
        // Fetch all polling bookings.
        val unfinishedBookings = repository.observePendingBookings().firstOrNull() ?: run {
            // If the flow completes without emitting, this tick skips polling, but rescheduling in
            // handleMessage still happens.
            Logger.appLogger.warn("Unfinished bookings was null")
            return
        }

        Logger.appLogger.info("Polling status of ${unfinishedBookings.size} unfinished bookings")

        try {
            // Fetch booking status from server.
            val bookingTokens = unfinishedBookings.mapNotNull { booking ->
                booking.jobId?.let { it to booking.orderToken }
            }

            // The request holds (jobId, orderToken) pairs. Bookings without a jobId are left out
            // here and are also dropped in matchStatuses, because their lookup finds nothing.
            val serverBookingStatuses = repository.fetchBookingStatuses(bookingTokens)

            // Pair each booking with its server status info.
            val statusInfoMapped = matchStatuses(unfinishedBookings, serverBookingStatuses)

            // Keep only the results that have an allowed status change.
            val changedBookings = statusInfoMapped.mapNotNull { (booking, statusInfo) ->
                if (booking.hasStatusChanged(statusInfo) && booking.status.canTransitionTo(statusInfo.statusCode)) {
                    booking to statusInfo
                } else {
                    null
                }
            }

            // Update bookings.
            val updated = updateBookings(changedBookings)
            updateNotificationStatus(updated)
        } catch (e: Exception) {
            // Any exception during fetching, matching or storing aborts the whole batch; the next
            // tick retries.
            analytics.track(AnalyticsEvent.ExceptionEvent(e))

            Logger.appLogger.error(e, "Exception thrown when fetching statuses")
        }
    }

    private fun updateNotificationStatus(updated: List<Booking>) {
        // Only bookings now stored as DONE that have a jobId lose their "notification_status"
        // notification, which is keyed by the jobId as an int.
        updated
            .filter { it.status == BookingStatus.DONE }
            .mapNotNull { it.jobId }
            .forEach { jobId ->
                NotificationManagerCompat
                    .from(this)
                    .cancel(
                        "notification_status",
                        jobId.toInt()
                    )
            }
    }

    private fun matchStatuses(unfinishedBookings: List<Booking>, serverBookingStatuses: Map<Long, BookingStatusInfo>) =
        unfinishedBookings.mapNotNull { booking ->
            serverBookingStatuses[booking.jobId]?.let { serverStatus ->
                val statusCode = serverStatus.statusCode
                // Visible codes are resolved using the ETA and the prebook flag; other codes are
                // reported as unexpected and kept unchanged.
                val bookingStatus = if (statusCode.isVisibleToUser()) {
                    statusCode.resolveStatus(serverStatus.eta, booking.isPrebook)
                } else {
                    analytics.track(AnalyticsEvent.ErrorEvent.UnexpectedStatus("Status code: $statusCode"))
                    statusCode
                }

                // The status info carries the resolved code, so the change and transition checks
                // compare against the resolved value.
                booking to serverStatus.copy(statusCode = bookingStatus)
            }
        }

    /**
     * For finished codes the booking is re-fetched without cache. If that returns null, or the
     * code is not finished, the local copy is stored with the new status, ETA and vehicle fields.
     * Results keep input order.
     */
    private suspend fun updateBookings(changedBookings: List<Pair<Booking, BookingStatusInfo>>): List<Booking> =
        changedBookings.map { (booking, statusInfo) ->
            // A trip that ends is fetched whole: its receipt status, final price and rating change with it.
            (if (statusInfo.statusCode.isFinished) repository.getBooking(booking.jobId!!, cached = false) else null) ?: repository.storeBooking(
                booking.copy(
                    status = statusInfo.statusCode,
                    eta = statusInfo.eta,
                    vehicleNumber = statusInfo.vehicleId?.toString(),
                    vehiclePlate = statusInfo.vehiclePlate,
                )
            )
        }
}
