/*
 * Adds Hilt injection to a Firebase messaging service. onCreate injects the service through
 * FcmListenerComponent before the Firebase superclass runs its own setup. The component comes from
 * a ServiceComponentManager that is created the first time componentManager() is called.
 */
package se.belberex.services;

import servicedi.FcmListenerComponent;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FcmListenerBaseService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    FcmListenerBaseService() {}

  public final ServiceComponentManager componentManager() {
      // Double-checked locking: the volatile field and the locked re-check ensure exactly one
      // manager is stored.
      if (componentManager == null) {
          synchronized (componentLock) {
              if (componentManager == null) {
                  componentManager = createComponentManager();
              }
          }
      }
      return componentManager;
  }

  /**
   * Creates a new component manager to be stored in this {@link FcmListenerBaseService}. See
   * {@link #componentManager()} for when/why this is used.
   */
  protected ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
  }

  protected void inject() {
      // The flag makes inject() a no-op after its first run.
      if (!injected) {
          injected = true;
          ((FcmListenerComponent) generatedComponent()).injectTsabFcmListenerService(UnsafeCasts.unsafeCast(this));
      }
  }

  @Override
  public final Object generatedComponent() {
      return componentManager().generatedComponent();
  }

    @Override
    public void onCreate() {
      // Injecting before super.onCreate means injected fields are already set when the superclass
      // setup and any later callbacks run.
      inject();
      super.onCreate();
    }
}
