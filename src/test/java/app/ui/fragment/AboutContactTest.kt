/*
 * Shows the about and contact fragments in InfoHost, an activity that is its own Hilt component
 * manager, so the fragments are injected by the hand-built fragment component at the end of the
 * file. HiltHostApp is set as the application. Each test finds views by id, clicks them, and reads
 * the intent that was started from the activity's shadow.
 */
package app.ui.fragment

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import config.AppInfo
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import extras.SelectExtrasFragment
import feature.ScreenInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.SettingsFragment_MembersInjector
import se.belberex.R
import se.belberex.activities.TermsActivity
import se.belberex.bookingdetails.HiltHostApp
import se.belberex.bookinglist.ActiveBookingListFragment
import se.belberex.bookinglist.HistoryBookingListFragment

/** The about and contact pages in a host activity whose fragment component injects the app info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApp::class)
class AboutContactTest {

    private fun show(fragment: Fragment): InfoHost {
        // setup drives the activity to resumed, so the fragment added next is attached and
        // created.
        val activity = Robolectric.buildActivity(InfoHost::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view exists when show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun aboutShowsTheAppVersionAndOpensTheTermsPages() {
        val fragment = AboutFragment()
        val activity = show(fragment)
        val view = fragment.requireView()

        // "2.5" is the version in the AppInfo that InfoHost's component injects.
        assertEquals(activity.getString(R.string.about_app_summary, "2.5"), view.findViewById<android.widget.TextView>(R.id.subtitleText)!!.text)
        // labelThree opens the payment terms, and the started intent must match
        // createPaymentIntent's component and extras.
        view.findViewById<android.view.View>(R.id.labelThree)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        val expected = TermsActivity.createPaymentIntent(activity)
        assertEquals(expected.component, started.component)
        // Bundle has no content equality, so the extras are compared by their text form.
        assertEquals(expected.extras.toString(), started.extras.toString())
    }

    @Test
    fun contactDialsTheNumbersAndMailsSupport() {
        val fragment = ContactFragment()
        val activity = show(fragment)
        val view = fragment.requireView()

        // summaryLayout dials support: ACTION_DIAL with a tel: URI opens the dialer without
        // placing the call.
        view.findViewById<android.view.View>(R.id.summaryLayout)!!.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:" + activity.getString(R.string.phone_number_support)), dial.data)
        // bottomLayout opens mail: ACTION_SENDTO with the support address in the EMAIL extra.
        view.findViewById<android.view.View>(R.id.bottomLayout)!!.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains(activity.getString(R.string.support_email)))
    }
}

/** Hilt's activity part for the info pages: the fragment component sets AboutFragment's app info. */
class InfoHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Hilt gets the fragment component builder through this entry point; the builder ignores which
     * fragment it is given and builds the same component for any of them.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            // As a ScreenInjector, this component receives each fragment's inject call; only
            // AboutFragment gets anything, an AppInfo with version 2.5 set through
            // SettingsFragment_MembersInjector, and the other calls do nothing.
            override fun build(): FragmentComponent = object : FragmentComponent, ScreenInjector {
                override fun injectSettingsFragment(fragment: AboutFragment) =
                    SettingsFragment_MembersInjector.injectAppInfo(fragment, AppInfo("se.belberex", "2.5", 25, AppInfo.BuildType.Debug, false))
                override fun injectSelectExtrasFragment(fragment: SelectExtrasFragment) {}
                override fun injectBookingHistoryFragment(fragment: HistoryBookingListFragment) {}
                override fun injectUpcomingBookingsFragment(fragment: ActiveBookingListFragment) {}
            }
        }
    }
}
