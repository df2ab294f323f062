/*
 * Abstract base extending ToolbarActivity that injects an AddCreditCardActivity through
 * AddCreditCardCallback, using an ActivityComponentManager created on first access. inject is run
 * by a context-available listener added in the constructor. onCreate then keeps the
 * SavedStateHandleHolder and supplies default creation extras while it is invalid, and onDestroy
 * clears the kept holder after super.onDestroy.
 */
package se.belberex.payment;

import app.payment.AddCreditCardCallback;

import app.navigation2.ToolbarActivity;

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

public abstract class AddCreditCardBaseActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile because componentManager reads it outside the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  AddCreditCardBaseActivity() {
    super();
    setupInjection();
  }

  private SavedStateHandleHolder componentSaver;
  // Injects the activity once a context becomes available.
  void setupInjection() {
    // Package-visible here, so it can be called again; each call adds a new listener, and the
    // injected flag keeps injection to one run.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    if (this.getApplication() instanceof GeneratedComponentManager) {
      // Stored for onDestroy; with an invalid holder the default view model creation extras are
      // set, otherwise nothing changes.
      componentSaver = this.componentManager().getSavedStateHandleHolder();
      if (componentSaver.isInvalid()) {
        componentSaver.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager, double-checked under the lock.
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

  /**
   * Called at most once per instance, inside the lock in componentManager; an override may return
   * a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private boolean injected = false;
  /**
   * The cast throws ClassCastException unless this object is an AddCreditCardActivity; the flag
   * lets the body run once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AddCreditCardCallback) this.generatedComponent()).injectAddCreditCardActivity(
        (AddCreditCardActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate returns, so any superclass setup there precedes binding the
    // holder.
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Left null when the application is not a GeneratedComponentManager, so the guard is needed.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
