/*
 * Abstract base on AbstractBookingActivity that injects a PaymentActivity through
 * PaymentActivityCallback, the component of an ActivityComponentManager built lazily under
 * componentLock. A listener registered by the constructor calls inject when the context becomes
 * available. onCreate, after super.onCreate, records the SavedStateHandleHolder and gives it
 * default creation extras when invalid, and onDestroy clears it.
 */
package se.belberex.payment;

import app.payment.PaymentActivityCallback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import se.belberex.activities.AbstractBookingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaymentBaseActivity extends AbstractBookingActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free first read in componentManager does not see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Package-private; only classes in this package can extend it, and the listener exists before
   * any lifecycle callback.
   */
  PaymentBaseActivity() {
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
      // Extras are set only when the holder is invalid, so a holder that already carries extras is
      // left untouched.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private boolean injected = false;
  /**
   * The flag, set before the injection call, stops a second injection; the cast throws
   * ClassCastException unless this is a PaymentActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentActivityCallback) this.generatedComponent()).injectPaymentActivity(
        (PaymentActivity) UnsafeCasts.unsafeCast(this));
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
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if injectIfNeeded found the application was not a GeneratedComponentManager.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, so the manager is created here if nothing has asked for it
    // yet.
    return componentManager().generatedComponent();
  }
}
