/*
 * Base activity that adds Hilt injection to an AppCompatActivity subclass. A context-available
 * listener registered in the constructor calls inject once, and the component manager it reads is
 * built lazily and reused by generatedComponent and by the saved-state setup. onCreate obtains
 * and, if needed, fills the SavedStateHandleHolder, and onDestroy clears it. View models are
 * requested through a Hilt-wrapped factory.
 */
package se.belberex.activities;

import activityinjectors.StartupActivity_GeneratedInjector;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StartupActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile makes the manager written under the lock visible to the lock-free read in
   * componentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder injectHelper;

  /**
   * Guards inject so the injector runs at most once per activity instance, however often the
   * listener fires.
   */
  private boolean injected = false;

  /**
   * Constructor is package-private; the listener must exist before onCreate, when the activity's
   * context is made available.
   */
  StartupActivityBase() {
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
   * Does not inject; it fetches the holder from the component manager and supplies the default
   * view-model creation extras only when the holder reports invalid.
   */
  private void injectIfNeeded() {
    Application app = getApplication();
    // Only an application implementing GeneratedComponentManager gets a helper; otherwise injectHelper stays null and
    // onDestroy skips it.
    if (app instanceof GeneratedComponentManager) {
      injectHelper = componentManager().getSavedStateHandleHolder();
      if (injectHelper.isInvalid()) {
        injectHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Lazily builds the manager once: a null check, then a second check inside componentLock so two
   * threads cannot both create one.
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
   * generatedComponent may build the manager here on first use; the component must implement this
   * activity's injector interface for the cast to succeed.
   */
  protected void inject() {
    if (!injected)  {
      injected = true;
      ((StartupActivity_GeneratedInjector) generatedComponent()).injectStartupActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models Hilt provides come from the component; any other falls back to the superclass
    // factory.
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
