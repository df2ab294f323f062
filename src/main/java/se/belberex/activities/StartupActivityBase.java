package se.belberex.activities;

import activityinjectors.StartupActivity_GeneratedInjector;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import e6.g_2;

public abstract class StartupActivityBase extends AppCompatActivity implements g6.c_2 {
  /**
   * Volatile so the double-checked locking in getComponentManager publishes a fully built instance
   * to other threads.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  private g_2 injectHelper;

  private boolean injected = false;

  /**
   * Runs in the constructor, so the callback reaches N1 before onCreate can run.
   */
  StartupActivityBase() {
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
    // Only an application implementing g6.b_2 gets a helper; otherwise injectHelper stays null and
    // onDestroy skips it.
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
    // The flag makes inject run once; repeated callback invocations do nothing.
    if (!injected)  {
      injected = true;
      ((StartupActivity_GeneratedInjector) w()).injectStartupActivity(g6.e_2.a(this));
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
