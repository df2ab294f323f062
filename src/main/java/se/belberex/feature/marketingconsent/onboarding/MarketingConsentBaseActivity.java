/*
 * Abstract activity base that injects a MarketingConsentActivity through MarketingConsentInjector,
 * obtained from an ActivityComponentManager created on first use. The constructor adds a listener
 * so inject runs when ComponentActivity reports its context inside super.onCreate. injectIfNeeded
 * follows, saving the SavedStateHandleHolder and seeding it with default creation extras only
 * while it is invalid, and onDestroy clears the saved holder.
 */
package se.belberex.feature.marketingconsent.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.marketingconsent.MarketingConsentInjector;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MarketingConsentBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Package-private, so subclasses must live in this package; registering the listener here means
   * it is already attached when the first onCreate runs.
   */
  MarketingConsentBaseActivity() {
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
      // Holder saved so onDestroy can clear it after super.onDestroy.
      componentSaver = this.componentManager().getSavedStateHandleHolder();
      // Extras are supplied only to a holder reporting itself invalid; a valid one is left as is.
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

  /**
   * Invoked at most once per instance, under the lock in componentManager; subclasses may override
   * it to provide another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private boolean injected = false;
  /**
   * Runs its body once per instance thanks to the flag; the cast throws ClassCastException when
   * the concrete class is not MarketingConsentActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MarketingConsentInjector) this.generatedComponent()).injectMarketingConsentActivity(
        (MarketingConsentActivity) UnsafeCasts.unsafeCast(this));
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
    // Remains null when the application is not a GeneratedComponentManager, so it must be checked.
    if (this.componentSaver != null) {
      this.componentSaver.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
