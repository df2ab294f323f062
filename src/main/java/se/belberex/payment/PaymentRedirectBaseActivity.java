/*
 * Abstract base on ToolbarActivity that injects a PaymentRedirectActivity through
 * PaymentRedirectCallback, cast from the component of a lazily created ActivityComponentManager.
 * inject runs from a context-available listener set up in the constructor. onCreate then stores
 * the SavedStateHandleHolder and passes it the default view model creation extras while it is
 * invalid, and onDestroy clears it after super.onDestroy.
 */
package se.belberex.payment;

import app.payment.PaymentRedirectCallback;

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

public abstract class PaymentRedirectBaseActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile, since componentManager checks it before taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Package-private, so subclasses live in this package; registering here puts the listener in
   * place before any lifecycle callback.
   */
  PaymentRedirectBaseActivity() {
    super();
    setupInjection();
  }

  private SavedStateHandleHolder componentSaver;
  // Injects the activity once a context becomes available.
  private void setupInjection() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    if (this.getApplication() instanceof GeneratedComponentManager) {
      componentSaver = this.componentManager().getSavedStateHandleHolder();
      if (componentSaver.isInvalid()) {
        componentSaver.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager, double-checked under the lock.
  public final ActivityComponentManager componentManager() {
    // The unlocked check is the fast path after creation; the locked recheck stops a racing thread
    // from building a second manager.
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

  private boolean injected = false;
  /**
   * Repeat calls return early through the flag; the cast throws ClassCastException unless this
   * object is a PaymentRedirectActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentRedirectCallback) this.generatedComponent()).injectPaymentRedirectActivity(
        (PaymentRedirectActivity) UnsafeCasts.unsafeCast(this));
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
    // After super.onCreate, so the holder is bound only once the superclass has finished its own
    // onCreate.
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a GeneratedComponentManager, so it must be checked here.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
