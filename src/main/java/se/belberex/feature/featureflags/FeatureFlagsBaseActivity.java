/*
 * Abstract activity base that injects a FeatureFlagsActivity by casting the component of a lazily
 * created ActivityComponentManager to FeatureFlagsNavigator. inject is called from a
 * context-available listener registered in the constructor, which ComponentActivity fires within
 * super.onCreate, so it runs before injectIfNeeded. That step stores the SavedStateHandleHolder
 * and fills its extras, and onDestroy clears it after super.onDestroy.
 */
package se.belberex.feature.featureflags;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import featureflags.FeatureFlagsNavigator;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeatureFlagsBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

  /**
   * Read without the lock on the fast path, so it must be volatile for other threads to see the
   * finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  FeatureFlagsBaseActivity() {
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
    // The first check skips the lock once the manager exists; the second, under the lock, stops
    // two racing threads from each creating one.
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
   * injected is set before the injection call, so a re-entrant inject returns at once; the cast
   * fails with ClassCastException unless this is a FeatureFlagsActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeatureFlagsNavigator) this.generatedComponent()).injectFeatureFlagsActivity(
        (FeatureFlagsActivity) UnsafeCasts.unsafeCast(this));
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
    // After super.onCreate, so the listener's inject has already run when the holder is bound.
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null whenever the application is not a GeneratedComponentManager, because injectIfNeeded then skips it.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
