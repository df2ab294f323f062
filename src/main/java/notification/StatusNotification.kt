package notification

import androidx.core.app.NotificationCompat
import booking.status.BookingStatus
import com.google.firebase.messaging.RemoteMessage

/** What a status push shows: its texts, the large icon, the priority, and whether it is the trip's last one. */
data class StatusNotificationContent(
    val title: String,
    val text: String,
    val icon: Int? = null,
    val priority: Int = NotificationCompat.PRIORITY_DEFAULT,
    val finished: Boolean = false,
)

/** The fields of a status push's data; a bad job number throws NumberFormatException, an unknown status IllegalArgumentException. */
fun RemoteMessage.jobId(): Long = data["jobId"]!!.toLong()

fun RemoteMessage.status(): BookingStatus = BookingStatus.valueOf(data["status"]!!)

fun RemoteMessage.eta(): String? = data["eta"]

fun RemoteMessage.vehiclePlate(): String? = data["vehiclePlate"]
