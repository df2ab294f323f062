/*
 * Abstract activity base that injects an ElroLinActivity through the ElroLinComponent held by a
 * lazily built ActivityComponentManager. A listener added in the constructor calls inject once the
 * context is available. ComponentActivity signals that inside super.onCreate, so injection comes
 * before injectIfNeeded. That step binds the SavedStateHandleHolder with the default view model
 * creation extras, and onDestroy clears it.
 */
package se.belberex.feature.elrolin;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import elrolin.ui.ElroLinComponent;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ElroLinBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so a thread that reads it outside the lock in componentManager sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Package-private, so only classes in this package can extend it; the listener is in place
   * before the first onCreate.
   */
  ElroLinBaseActivity() {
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
      // Kept so onDestroy can clear it; extras are set only while isInvalid returns true, so a
      // holder that already has them keeps them.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private boolean injected = false;
  /**
   * The flag makes repeat calls no-ops; the cast throws ClassCastException unless this object is
   * actually an ElroLinActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ElroLinComponent) this.generatedComponent()).injectElroLinActivity(
        (ElroLinActivity) UnsafeCasts.unsafeCast(this));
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
    // Stays null when the application is not a GeneratedComponentManager, so this check is required.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
