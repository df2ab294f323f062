package app.di2;

import android.app.Application;

import generated.GeneratedComponentManager;
import generated.UnsafeCasts;
import managers.ComponentManager;
import managers.ComponentSupplier;
import modules.ContextModule;
import se.belberex.utils.TaxiSthlmApplication;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {

    /**
     * The supplier builds AppComponent with this application as its context.
     */
    private final ComponentManager component = new ComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.builder().contextModule(new ContextModule(BaseApplication.this)).build();
        }
    });

    private boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ComponentManager getComponent() {
        return component;
    }

    protected void injectApplication() {
        // The flag makes injection run at most once, even if this is called again.
        if (!initialized) {
            // The generated component must implement ApplicationInjector, and this must be a
            // TaxiSthlmApplication, or the casts fail.
            initialized = true;
            ((ApplicationInjector) generatedComponent()).inject((TaxiSthlmApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs first, so injected fields are set before a subclass's onCreate continues
        // after its super call.
        injectApplication();
        super.onCreate();
    }
}
