/*
 * Sets up the application process: after the base onCreate it registers the injected activity
 * tracker for activity lifecycle callbacks and creates two notification channels, a
 * high-importance status channel and a default-importance trip-rating channel.
 */
package se.belberex.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.content.getSystemService
import app.di2.ActivityTracker
import app.di2.BaseApplication
import javax.inject.Inject
import se.belberex.R

/**
 * The application: BaseApplication injects the activity tracker before onCreate goes on, which
 * then follows every activity and creates the notification channels the push notifications use.
 */
class TaxiSthlmApplication : BaseApplication() {

    /**
     * Set by injection; reading this lateinit field before it is set throws.
     */
    @Inject
    lateinit var activityTracker: ActivityTracker

    override fun onCreate() {
        // super.onCreate must run first so activityTracker is set before it is registered.
        super.onCreate()
        registerActivityLifecycleCallbacks(activityTracker)
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        // Notification channels exist only from API 26; older versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Without a NotificationManager, no channels are created and no error is raised.
        val manager = getSystemService<NotificationManager>() ?: return
        // Android treats creating a channel with an existing id as an update of its name, so
        // running this on every start does not duplicate channels.
        manager.createNotificationChannel(
            NotificationChannel(
                "se.belberex.CHANNEL_ID",
                getString(R.string.notification_channel_status),
                NotificationManager.IMPORTANCE_HIGH,
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                "se.belberex.CHANNEL_ID_rate_trip",
                getString(R.string.notification_channel_rate_trip),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
    }
}
