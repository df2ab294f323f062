package dagger.hilt.android.internal.managers

import android.app.Activity
import android.app.Application
import activityinjectors.StartupActivity_GeneratedInjector
import app.payment.PaymentRedirectCallback
import app.signing.ClientStatusChecker
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import se.belberex.activities.StartupActivity
import se.belberex.payment.PaymentRedirectActivity

/**
 * Test stand-in for the app's Hilt graph on the activity side (@Config(application = TestHiltApp::class)): the
 * payment activities' Hilt bases find a component, which injects what AppComponent injects into them (nothing), and
 * the start activity gets [clientStatusChecker].
 * In this package for Hilt's package-private retained-component manager.
 */
class TestHiltApp : Application(), GeneratedComponentManager<Any> {
    companion object {
        lateinit var clientStatusChecker: ClientStatusChecker
    }

    override fun generatedComponent(): Any = Graph

    private object Graph : ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ActivityRetainedComponentBuilder, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        ActivityComponentBuilder, ActivityComponent, GeneratedComponent, PaymentRedirectCallback, StartupActivity_GeneratedInjector {
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = this
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this
        override fun build(): Graph = this
        override fun activityComponentBuilder(): ActivityComponentBuilder = this
        override fun activity(activity: Activity): ActivityComponentBuilder = this
        override fun injectPaymentRedirectActivity(paymentRedirectAct: PaymentRedirectActivity) {}
        override fun injectStartupActivity(activity: StartupActivity) {
            activity.getIsLoggedInUseCase = clientStatusChecker
        }
    }
}
