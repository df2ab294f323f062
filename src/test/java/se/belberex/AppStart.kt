package se.belberex

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): does the host's part of starting the app, as Android would. Robolectric creates the
 * Application that the manifest names; this launches the manifest's launcher activity, or the one named with
 * -Dstart.activity=se.belberex/.x.YActivity (like `am start -n`), follows the activities the app starts itself,
 * lets each settle, then prints the resumed activity and the texts on screen and saves a screenshot under target/start/.
 * -Dstart.push=category=status-update,jobId=42,status=DISPATCHED then hands the push service that data message, as
 * Firebase does, and prints the notifications posted.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The device's AndroidKeyStore: the host provides it, Robolectric doesn't.
        java.security.Security.addProvider(se.belberex.data.keystore.TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", se.belberex.data.keystore.TestKeyStoreProvider.NAME)
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val named = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
        var intent = if (named != null) {
            Intent(Intent.ACTION_MAIN).setComponent(ComponentName.unflattenFromString(named))
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("the manifest names no launcher activity")
        }
        var activity: Activity
        var hops = 0
        while (true) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("starting: ${intent.component!!.flattenToShortString()}")
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next?.component == null || next.component!!.packageName != app.packageName || ++hops > 5) {
                next?.let { println("started outside the app: $it") }
                break
            }
            intent = next
        }
        println("resumed activity: ${activity.javaClass.name}")
        println("texts on screen:")
        texts(activity.window.decorView).forEach { println("  $it") }
        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val out = File("target/start/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
        System.getProperty("start.push")?.takeIf { it.isNotBlank() }?.let { push(it) }
    }

    private fun push(data: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val bundle = android.os.Bundle().apply { data.split(',').forEach { val (k, v) = it.split('=', limit = 2); putString(k, v) } }
        Robolectric.buildService(se.belberex.services.TsabFcmListenerService::class.java).create().get()
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage(bundle))
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        println("pushed: $data; notifications posted: ${posted.size}")
        posted.forEach {
            println("notification: ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}")
        }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun semantics(n: SemanticsNode, out: MutableList<String>) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        n.children.forEach { semantics(it, out) }
    }
}
