/*
 * Base activity that wires Hilt injection into an AbstractBookingActivity subclass. The
 * constructor registers a context-available listener that runs inject, and inject,
 * generatedComponent and the saved-state setup all share one lazily built component manager. In
 * onCreate the SavedStateHandleHolder is fetched and prepared, and onDestroy releases it. The
 * default view-model factory is also routed through Hilt.
 */
package se.belberex.activities;

import activityinjectors.BelbeRexActivity_GeneratedInjector;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BelbeRexActivityBase extends AbstractBookingActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager sees a fully constructed manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder injectHelper;

  /**
   * Stays true once set, so later context-available callbacks on this instance skip the injector.
   */
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package; registering here puts the listener
   * in place before onCreate, where the context becomes available and injection runs.
   */
  BelbeRexActivityBase() {
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Injects nothing itself: it only prepares the holder, giving it this activity's default
   * view-model creation extras when it reports itself invalid.
   */
  private void injectIfNeeded() {
    Application app = getApplication();
    // The helper exists only for a GeneratedComponentManager application; otherwise it stays null and onDestroy skips
    // it.
    if (app instanceof GeneratedComponentManager) {
      injectHelper = componentManager().getSavedStateHandleHolder();
      if (injectHelper.isInvalid()) {
        injectHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking: the first caller creates the manager under componentLock and later
   * callers return the cached one without locking.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The cast assumes the activity component implements this activity's injector interface;
   * unsafeCast passes this as the subclass type the injector takes.
   */
  protected void inject() {
    if (!injected)  {
      injected = true;
      ((BelbeRexActivity_GeneratedInjector) generatedComponent()).injectBelbeRexActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Hilt's factory serves view models it knows from the component and leaves the rest to the
   * superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (injectHelper != null) {
      injectHelper.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
