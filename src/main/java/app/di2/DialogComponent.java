/*
 * Hilt view-model component type that also exposes view-model factories; it has no members.
 */
package app.di2;

public abstract class DialogComponent
    implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
