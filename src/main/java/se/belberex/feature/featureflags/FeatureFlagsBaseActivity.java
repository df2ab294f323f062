package se.belberex.feature.featureflags;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import c.j_2;

import e6.g_2;

import featureflags.FeatureFlagsNavigator;

public abstract class FeatureFlagsBaseActivity extends j_2 implements g6.c_2 {

  /**
   * Volatile so the double-checked read in componentManager sees a fully constructed manager.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  FeatureFlagsBaseActivity() {
    super();
    // The listener is added in the constructor, ahead of every lifecycle callback.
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
    // Set before injecting, so a repeated listener call does nothing.
    if (!injected) {
      injected = true;
      ((FeatureFlagsNavigator) this.w()).injectFeatureFlagsActivity(
        (FeatureFlagsActivity) g6.e_2.a(this));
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
    // Null whenever the application is not a g6.b_2, because injectIfNeeded then skips it.
    if (this.componentSaver != null) {
      this.componentSaver.a();
    }
  }

  @Override
  public final Object w() {
    return componentManager().w();
  }
}
