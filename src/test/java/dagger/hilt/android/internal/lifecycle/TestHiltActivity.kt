package dagger.hilt.android.internal.lifecycle

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

/**
 * Test stand-in for the app's Hilt graph: an activity whose component gives hiltViewModel() the view models in
 * [models], so the app's composables run without AppComponent. (In this package for Hilt's package-private entry point.)
 */
class TestHiltActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = Component

    private object Component : HiltViewModelFactory.ActivityCreatorEntryPoint, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent {
        override fun getViewModelKeys(): Set<String> = models.keys
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = this
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = models.mapValues { (_, make) -> Provider { make() } }
        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = this
    }

    companion object {
        /** View model class name -> a new instance. */
        var models: Map<String, () -> ViewModel> = emptyMap()
    }
}
