package se.belberex.payment;

import app.payment.PaymentActivityCallback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import e6.g_2;

import se.belberex.activities.AbstractBookingActivity;

public abstract class PaymentBaseActivity extends AbstractBookingActivity implements g6.c_2 {
  /**
   * Volatile so the double-checked lookup in componentManager reads a complete manager.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  PaymentBaseActivity() {
    super();
    // The listener is registered during construction, ahead of all lifecycle callbacks.
    setupInjection();
  }

  private g_2 componentSaver;
  // Injects the activity once a context becomes available.
  private void setupInjection() {
    this.N1(new e.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    if (this.getApplication() instanceof g6.b_2) {
      componentSaver = this.componentManager().b();
      if (componentSaver.b()) {
        componentSaver.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager, double-checked under the lock.
  public final e6.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected e6.a_2 createComponentManager() {
    return new e6.a_2(this);
  }

  private boolean injected = false;
  protected void inject() {
    // Set first so that any later listener call skips injection.
    if (!injected) {
      injected = true;
      ((PaymentActivityCallback) this.w()).inject(
        (PaymentActivity) g6.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d6.a_2.a(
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
    // Null if injectIfNeeded found the application was not a g6.b_2.
    if (this.componentSaver != null) {
      this.componentSaver.a();
    }
  }

  @Override
  public final Object w() {
    return componentManager().w();
  }
}
