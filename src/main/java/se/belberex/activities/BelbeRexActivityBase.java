package se.belberex.activities;

import activityinjectors.BelbeRexActivity_GeneratedInjector;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import e6.g_2;

public abstract class BelbeRexActivityBase extends AbstractBookingActivity implements g6.c_2 {
  /**
   * Volatile because getComponentManager reads it outside the lock; without it another thread
   * could see a partly built instance.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  private g_2 injectHelper;

  private boolean injected = false;

  /**
   * Registering here means the callback reaches N1 before onCreate runs.
   */
  BelbeRexActivityBase() {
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
    // The helper exists only for a g6.b_2 application; otherwise it stays null and onDestroy skips
    // it.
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
    // Guard keeps injection to one run per instance, however often the callback fires.
    if (!injected)  {
      injected = true;
      ((BelbeRexActivity_GeneratedInjector) w()).injectBelbeRexActivity(g6.e_2.a(this));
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
