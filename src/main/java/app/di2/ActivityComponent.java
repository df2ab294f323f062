package app.di2;

import components.ActivityComponentBase;

/**
 * Declares nothing itself; every method comes from the implemented interfaces.
 */
public abstract class ActivityComponent
    implements ActivityComponentBase,
        managers.ActivityComponentManager.EntryPoint,
        managers.RetainedComponentManager.LifecycleEntryPoint,
        generated.GeneratedComponent {
}
