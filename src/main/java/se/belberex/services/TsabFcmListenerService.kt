/*
 * Turns incoming Firebase Cloud Messaging pushes into local booking notifications and stores
 * refreshed push tokens. onMessageReceived picks a category from the message data and parses it
 * into RateTripData or UpdateStatusData; a parse failure yields null and drops the message. It
 * then loads the booking from BookingRepository and posts either a rate-trip notification or a
 * status notification. Status notifications are skipped while that booking is open. A finished
 * card-paid trip with a resumed activity becomes a local broadcast instead. Both callbacks wrap
 * their work in runBlocking, so the calling thread waits for every repository read and write.
 */
package se.belberex.services

import util2.isCard
import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.Analytics
import analytics.AnalyticsEvent
import com.google.firebase.messaging.RemoteMessage
import resources.ExtraStringResources
import app.taxi.reportException
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.di2.ActivityTracker
import logging.Logger
import notification.StatusNotificationContent
import notification.eta
import notification.jobId
import notification.status
import notification.vehiclePlate
import app.booking4.BookingRepository
import app.booking4.PushDataStore
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.entity.Booking
import se.belberex.entity.PaymentMethod
import booking.status.BookingStatus

class TsabFcmListenerService : FcmListenerBaseService() {

    @Inject lateinit var pushRepository: PushDataStore
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var lifecycleListener: ActivityTracker
    @Inject lateinit var bookingRepository: BookingRepository

    companion object {}

    enum class NotificationType { RateTrip, StatusUpdate }

    data class RateTripData(val jobId: Long)
    data class UpdateStatusData(
        val jobId: Long,
        val status: BookingStatus,
        val eta: String?,
        val vehiclePlate: String?,
    )

    /**
     * Only "rate" selects RateTrip; any other category, including an absent key or an unknown
     * value such as "promo", falls back to StatusUpdate.
     */
    private fun RemoteMessage.toNotificationType(): NotificationType =
        when (data["category"]) {
            "rate" -> NotificationType.RateTrip
            "status-update" -> NotificationType.StatusUpdate
            else -> NotificationType.StatusUpdate
        }

    /**
     * A NumberFormatException from the job id is reported. Any other Throwable returns null
     * without a trace, so onMessageReceived silently ignores the message.
     */
    private fun parseRateTripData(message: RemoteMessage): RateTripData? = try {
        RateTripData(jobId = message.jobId())
    } catch (e: NumberFormatException) {
        e.reportException()
        null
    } catch (e: Throwable) {
        null
    }

    /**
     * Any of the four extractors can throw. A number format error is logged and reported, other
     * failures just give null, and the push is then dropped.
     */
    private fun parseStatusUpdateData(message: RemoteMessage): UpdateStatusData? = try {
        UpdateStatusData(
            jobId = message.jobId(),
            status = message.status(),
            eta = message.eta(),
            vehiclePlate = message.vehiclePlate(),
        )
    } catch (e: NumberFormatException) {
        Logger.appLogger.error(e, "Error parsing FCM status update message")
        e.reportException()
        null
    } catch (e: Throwable) {
        null
    }

    /**
     * Maps a status to the title, text and icon of a notification. A null result tells
     * showStatusNotification to post nothing. That happens for DONE when the payment is not by
     * card, and for every status not listed below.
     */
    fun buildStatusContent(
        status: BookingStatus,
        eta: String?,
        vehiclePlate: String?,
        paymentMethod: PaymentMethod?,
        userEmail: String?,
    ): StatusNotificationContent? {
        // A blank eta such as " " counts as missing, so the shorter text without an ETA is chosen.
        val hasEta = !eta.isNullOrBlank()
        val etaOrEmpty = eta.orEmpty()
        val plateOrEmpty = vehiclePlate.orEmpty()
        val isCard = paymentMethod != null && paymentMethod.isCard()
        val emailOrEmpty = userEmail.orEmpty()

        // With an ETA, both plate and ETA are passed as format arguments. Without one, only the
        // plate is passed. For example, plate "ABC123" with eta "5 min" fills the _with_eta
        // resource; with eta null, the plain resource gets only "ABC123". A null plate becomes an
        // empty string.
        fun field(withEta: Int, withoutEta: Int) = if (hasEta) {
            getString(withEta, plateOrEmpty, etaOrEmpty)
        } else {
            getString(withoutEta, plateOrEmpty)
        }

        return when (status) {
            BookingStatus.DISPATCHED -> StatusNotificationContent(
                title = getString(R.string.status_dispatched),
                text = field(R.string.notification_dispatched_with_eta, R.string.notification_dispatched),
                icon = R.drawable.dispatched_icon,
            )

            // AT_PICKUP is the only case that sets priority here, raising it to PRIORITY_MAX. The
            // other cases keep whatever default StatusNotificationContent gives.
            BookingStatus.AT_PICKUP -> StatusNotificationContent(
                title = getString(ExtraStringResources.status_at_pickup),
                text = field(R.string.notification_at_pickup_with_eta, R.string.notification_at_pickup),
                icon = R.drawable.at_pickup_icon,
                priority = NotificationCompat.PRIORITY_MAX,
            )

            BookingStatus.TERMINATED_NO_SHOW -> StatusNotificationContent(
                title = getString(R.string.notification_booking_cancelled_no_show),
                text = getString(R.string.notification_driver_could_not_reach_client),
            )

            // finished = true makes the caller cancel the ongoing status notification and post
            // under a separate tag. The email fills the receipt text and is empty if the booking
            // has no user email.
            BookingStatus.DONE -> if (isCard) StatusNotificationContent(
                title = getString(R.string.thank_you_for_travelling),
                text = getString(R.string.receipt_will_be_emailed, emailOrEmpty),
                finished = true,
            ) else {
                null
            }

            else -> {
                // Other statuses are logged and sent to analytics as ignored, so nothing reaches
                // the user.
                Logger.appLogger.info("Ignore push notification for status %d", status)
                analytics.log(AnalyticsEvent.ErrorEvent.IgnoredStatus("status $status"))
                null
            }
        }
    }

    private fun showStatusNotification(
        bookingId: Long,
        status: BookingStatus,
        eta: String?,
        vehiclePlate: String?,
        booking: Booking?,
    ) {
        val paymentMethod = booking?.paymentMethod
        // When an activity is in the foreground and the trip is DONE, no system notification is
        // posted at all. For card payments, a local broadcast carries the booking and whether its
        // details screen is open. For other payment methods, the push is simply dropped.
        if (lifecycleListener.hasResumedActivities() && status == BookingStatus.DONE) {
            if (paymentMethod != null && paymentMethod.isCard()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("se.belberex.EVENT_BOOKING_FINISHED")
                        .putExtra("se.belberex.BOOKING", booking)
                        .putExtra(
                            "se.belberex.DETAILS_ARE_VISIBLE",
                            lifecycleListener.isBookingOpen(bookingId)
                        )
                )
            }
            return
        }

        // A booking already open on screen gets no notification, and NO_STATUS is never shown.
        if (lifecycleListener.isBookingOpen(bookingId) || status == BookingStatus.NO_STATUS) {
            return
        }

        val content = buildStatusContent(
            status = status,
            eta = eta,
            vehiclePlate = vehiclePlate,
            paymentMethod = booking?.paymentMethod,
            userEmail = booking?.user?.email,
        ) ?: return

        val mBuilder = NotificationCompat.Builder(this, "se.belberex.CHANNEL_ID")
            .setSmallIcon(R.drawable.notification)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setPriority(content.priority)
            .setVibrate(longArrayOf(0, 100, 100, 150))
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_SOUND)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content.text))
            .setAutoCancel(true)

        content.icon?.let { icon ->
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(resources, icon))
        }

        // CLEAR_TOP with SINGLE_TOP routes the tap to an existing activity instance instead of
        // stacking a new one.
        val intent = BelbeRexActivity.buildOpenBookingDetailsIntent(this, booking, content.finished)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // The booking id, narrowed to Int, is the request code, so each booking keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras on later pushes for the same
        // booking.
        mBuilder.setContentIntent(
            PendingIntent.getActivity(this, bookingId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )

        // Tag plus booking id identify the notification. Each in-progress update for a booking
        // replaces the previous one under "notification_status". The finished notification first
        // removes that one and then uses its own tag, so it stands apart from the in-progress
        // ones.
        val notificationTag: String
        if (content.finished) {
            NotificationManagerCompat.from(this)
                .cancel("notification_status", bookingId.toInt())
            notificationTag = "notification_status_finished"
        } else {
            notificationTag = "notification_status"
        }

        // If POST_NOTIFICATIONS is not granted, the built notification is discarded without any
        // log.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(this).notify(notificationTag, bookingId.toInt(), mBuilder.build())
        }
    }

    /**
     * Uses a separate channel and tag from status notifications. Its id and request code come from
     * the booking's jobId. A null jobId throws at the !!, and handleRateTrip catches that.
     */
    private fun showRateTripNotification(data: Booking) {
        val mBuilder = NotificationCompat.Builder(this, "se.belberex.CHANNEL_ID_rate_trip")
            .setSmallIcon(R.drawable.notification)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.big_icon))
            .setContentTitle(resources.getString(R.string.notification_rate_trip_title))
            .setContentText(resources.getString(R.string.notification_rate_trip_message))
            .setCategory(NotificationCompat.CATEGORY_STATUS)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(resources.getString(R.string.notification_rate_trip_message)))
            .setContentIntent(
                PendingIntent.getActivity(
                    this, data.jobId!!.toInt(),
                    BelbeRexActivity.buildRateTripIntent(this, data).setAction("notification_rate_trip"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(this).notify(
                "notification_rate_trip",
                data.jobId!!.toInt(),
                mBuilder.build()
            )
        }
    }

    /**
     * A missing booking posts nothing. Lookup or posting failures are logged to analytics and the
     * app log and are not rethrown.
     */
    private suspend fun handleRateTrip(data: RateTripData) {
        try {
            val booking = bookingRepository.getBooking(data.jobId)
            booking?.let { showRateTripNotification(it) }
        } catch (e: Exception) {
            analytics.log(AnalyticsEvent.ExceptionEvent(e))
            Logger.appLogger.error(e, "Failed to post rate trip notification for booking with job ID ${data.jobId}")
        }
    }

    /**
     * There is no catch here, so an exception from getBooking or from posting leaves runBlocking
     * and propagates out of onMessageReceived. A null booking skips the notification.
     */
    private suspend fun handleStatusUpdate(data: UpdateStatusData) {
        bookingRepository.getBooking(data.jobId)?.let { booking ->
            showStatusNotification(
                bookingId = data.jobId,
                status = data.status,
                eta = data.eta,
                vehiclePlate = data.vehiclePlate,
                booking = booking,
            )
        }
    }

    /**
     * runBlocking holds the messaging callback thread until the repository lookup and notification
     * posting finish.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.appLogger.info("FCM Message received, data: ${remoteMessage.data}")
        runBlocking {
            when (remoteMessage.toNotificationType()) {
                NotificationType.StatusUpdate -> {
                    parseStatusUpdateData(remoteMessage)?.let {
                        handleStatusUpdate(it)
                    }
                }

                NotificationType.RateTrip -> {
                    parseRateTripData(remoteMessage)?.let { handleRateTrip(it) }
                }
            }
        }
    }

    /**
     * Records the token and when it last changed. The old value is read before the new one is
     * written so the two can be compared.
     */
    override fun onNewToken(token: String) {
        runBlocking {
            try {
                val old = pushRepository.tokenFlow.first()
                pushRepository.setToken(token)
                // The elvis branch only runs when no update time has been stored yet. For example,
                // on the first token ever, old is null and the time is set once here.
                pushRepository.latestUpdateFlow.first() ?: pushRepository.setLatestUpdate(Instant.now())

                // A rotation from a previous token, for example "a" to "b", always stamps a fresh
                // update time. Receiving the same token again leaves the stored time unchanged.
                if (old != null && old != token) {
                    pushRepository.setLatestUpdate(Instant.now())
                }

                Logger.appLogger.info("FCM Token updated")
            } catch (e: Exception) {
                Logger.appLogger.error(e, "Failed to store token")
                e.reportException()
            }
        }
    }
}
