package resources

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Texts and resources for the view models, and the scope the app-wide repositories and the booking state holder
 * run their flows in.
 */
object ResourcesModule {

    fun provideResourceProvider(context: Context): ResourceProvider = ContextResourceProvider(context)

    fun provideTimeSource(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
