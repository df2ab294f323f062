package se.belberex.feature.elrolin;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import c.j_2;

import e6.g_2;

import elrolin.ui.ElroLinComponent;

public abstract class ElroLinBaseActivity extends j_2 implements g6.c_2 {

  /**
   * Volatile so the unlocked first check in componentManager never sees a half-built manager.
   */
  private volatile e6.a_2 componentManager;

  private final Object componentLock = new Object();

  ElroLinBaseActivity() {
    super();
    // Registered in the constructor, before any lifecycle callback of this activity can run.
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
    // The flag limits injection to one run even if the listener fires again.
    if (!injected) {
      injected = true;
      ((ElroLinComponent) this.w()).injectElroLinActivity(
        (ElroLinActivity) g6.e_2.a(this));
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
    // Stays null when the application is not a g6.b_2, so this check is required.
    if (this.componentSaver != null) {
      this.componentSaver.a();
    }
  }

  @Override
  public final Object w() {
    return componentManager().w();
  }
}
