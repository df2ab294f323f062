package app.di2;

import app.background.BackgroundInjector;

/**
 * Declares nothing itself; all methods come from the listed interfaces.
 */
public abstract class FragmentComponent
    implements components.FragmentComponentBase,
        generated.GeneratedComponent,
        BackgroundInjector,
        app.background.BackgroundTaskInjector,
        app.background.BackgroundReceiverInjector {
}
