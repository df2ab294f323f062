/*
 * Base for services that get their fields by injection. It lazily builds one
 * ServiceComponentManager, exposes that manager's generated component, and injects the service
 * once in onCreate before the platform's onCreate runs. Injection casts the component to
 * BackgroundInjector and passes this service to injectFcmService.
 */
package servicedi;

import android.app.Service;

import app.background.BackgroundInjector;
import app.booking4.BookingRepository;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import javax.inject.Inject;

/**
 * Base of the services that read bookings: the service component injects the booking repository in
 * onCreate, before the subclass sets itself up.
 */
public abstract class BaseService extends Service implements GeneratedComponentManagerHolder {

    @Inject
    protected BookingRepository repository;

    /**
     * volatile together with componentLock lets componentManager() create the manager at most once
     * across threads, with double-checked locking.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * The flag is set before injecting, so a call made again during injection does nothing.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((BackgroundInjector) generatedComponent()).injectFcmService(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before any subclass code
        // that follows the super call.
        injectIfNeeded();
        super.onCreate();
    }
}
