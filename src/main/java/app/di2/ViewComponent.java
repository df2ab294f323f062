package app.di2;

import managers.RetainedComponentManager;

/**
 * Includes ApplicationInjector, so it can inject a TaxiSthlmApplication instance.
 */
public abstract class ViewComponent
    implements contexts.ContextUtils.EntryPoint,
        RetainedComponentManager.BuilderEntryPoint,
        managers.ViewComponentManager.EntryPoint,
        generated.GeneratedComponent,
        ApplicationInjector {
}
