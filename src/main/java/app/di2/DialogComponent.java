package app.di2;

/**
 * Declares nothing itself; all methods come from the listed interfaces.
 */
public abstract class DialogComponent
    implements components.DialogComponentBase,
        viewmodel.ViewModelFactories.DialogEntryPoint,
        generated.GeneratedComponent {
}
