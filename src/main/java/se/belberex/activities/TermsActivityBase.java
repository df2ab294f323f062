package se.belberex.activities;

import activityinjectors.TermsActivity_GeneratedInjector;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import e6.g_2;

public abstract class TermsActivityBase extends AbstractBookingActivity implements g6.c_2 {
  /**
   * Volatile pairs with the double-checked locking below, so no thread sees a half-built instance.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  private g_2 injectHelper;

  private boolean injected = false;

  /**
   * The constructor registers the callback, so N1 has it before onCreate.
   */
  TermsActivityBase() {
    registerInjector();
  }

  private void registerInjector() {
    N1(new e.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    Application app = getApplication();
    // With another application type injectHelper remains null, which onDestroy checks before use.
    if (app instanceof g6.b_2) {
      injectHelper = getComponentManager().b();
      if (injectHelper.b()) {
        injectHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final e6.a_2 getComponentManager() {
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

  protected void inject() {
    // The flag is set before injecting, so repeated callbacks skip the injection.
    if (!injected)  {
      injected = true;
      ((TermsActivity_GeneratedInjector) w()).injectTermsActivity(g6.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d6.a_2.a(this, super.getDefaultViewModelProviderFactory());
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
      injectHelper.a();
    }
  }

  @Override
  public final Object w() {
    return getComponentManager().w();
  }
}
