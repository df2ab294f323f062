/*
 * Base activity that brings Hilt injection to an AbstractBookingActivity subclass. The constructor
 * hooks a context-available listener that calls inject a single time, drawing on a component
 * manager created lazily and shared with generatedComponent. onCreate readies the
 * SavedStateHandleHolder from that manager and onDestroy clears it, while view models come through
 * a Hilt-wrapped factory.
 */
package se.belberex.activities;

import activityinjectors.TermsActivity_GeneratedInjector;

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

public abstract class TermsActivityBase extends AbstractBookingActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile for the lock-free first read in componentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder injectHelper;

  /**
   * Set before the injector call, so repeated context-available callbacks do not inject twice.
   */
  private boolean injected = false;

  /**
   * Package-private constructor; the listener added here fires when the context becomes available
   * during onCreate.
   */
  TermsActivityBase() {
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
   * Only prepares the holder: it gets the default view-model creation extras when it reports
   * itself invalid, and stays null for other application types.
   */
  private void injectIfNeeded() {
    Application app = getApplication();
    if (app instanceof GeneratedComponentManager) {
      injectHelper = componentManager().getSavedStateHandleHolder();
      if (injectHelper.isInvalid()) {
        injectHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * The second null check inside componentLock stops two threads from each creating a manager.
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
   * The cast requires the activity component to implement this activity's injector interface.
   */
  protected void inject() {
    if (!injected)  {
      injected = true;
      ((TermsActivity_GeneratedInjector) generatedComponent()).injectTermsActivity(UnsafeCasts.unsafeCast(this));
    }
  }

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
    // Set only in onCreate, so this is null when the application is not a
    // GeneratedComponentManager.
    if (injectHelper != null) {
      injectHelper.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
