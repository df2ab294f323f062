package se.belberex.payment;

import app.payment.AddCreditCardCallback;

import app.navigation2.ToolbarActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import e6.g_2;

public abstract class AddCreditCardBaseActivity extends ToolbarActivity implements g6.c_2 {

  /**
   * Volatile so the unsynchronized read in componentManager cannot see a partly built manager.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  AddCreditCardBaseActivity() {
    super();
    // Added in the constructor, before any lifecycle callback gets a chance to run.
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
    // Only the first call injects; the flag makes later calls no-ops.
    if (!injected) {
      injected = true;
      ((AddCreditCardCallback) this.w()).inject(
        (AddCreditCardActivity) g6.e_2.a(this));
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
    // Left null when the application is not a g6.b_2, so the guard is needed.
    if (this.componentSaver != null) {
      this.componentSaver.a();
    }
  }

  @Override
  public final Object w() {
    return componentManager().w();
  }
}
