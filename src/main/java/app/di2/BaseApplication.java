/*
 * Application base that gets its dependency component from an ApplicationComponentManager, whose
 * supplier builds it with an application context module wrapping this instance. During onCreate,
 * the generated component is cast to ApplicationInjector and injects this object as a
 * TaxiSthlmApplication. This happens before the superclass onCreate runs.
 */
package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import se.belberex.utils.TaxiSthlmApplication;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.builder().contextModule(new ApplicationContextModule(BaseApplication.this)).build();
        }
    });

    private boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ApplicationComponentManager getComponent() {
        return component;
    }

    protected void injectApplication() {
        if (!initialized) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            initialized = true;
            ((ApplicationInjector) generatedComponent()).inject((TaxiSthlmApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs first, so injected fields are already set when the framework's onCreate
        // runs.
        injectApplication();
        super.onCreate();
    }
}
