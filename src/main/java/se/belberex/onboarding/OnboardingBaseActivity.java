/*
 * Abstract base on top of AbstractBookingActivity that injects an OnboardingActivity through
 * OnboardingComponent from a lazily created ActivityComponentManager. The constructor registers a
 * context-available listener that calls inject. onCreate, after super.onCreate, stores the
 * SavedStateHandleHolder and gives it default creation extras while it is invalid, and onDestroy
 * clears it once super.onDestroy returns.
 */
package se.belberex.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import onboarding.OnboardingComponent;

import se.belberex.activities.AbstractBookingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnboardingBaseActivity extends AbstractBookingActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked read in componentManager sees a completely constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Package-private, so subclasses must share this package; the listener is registered before any
   * lifecycle callback can fire.
   */
  OnboardingBaseActivity() {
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
    // Double-checked: the outer test avoids locking after creation, and the inner one prevents a
    // second manager when two threads race.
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
   * Once injected is true, further calls do nothing; the cast throws ClassCastException if this is
   * not an OnboardingActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OnboardingComponent) this.generatedComponent()).injectOnboardingActivity(
        (OnboardingActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The activity factory from DefaultViewModelFactories is built over the superclass's default
    // factory.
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
    // Still null when the application is not a GeneratedComponentManager, hence the null check.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
