/*
 * Adds Hilt injection to the edit-profile activity. A context-available listener registered in the
 * constructor injects the activity through EditProfileNavigator. onCreate then fetches the
 * SavedStateHandleHolder that view models use, and onDestroy clears it. Every component lookup
 * goes through componentManager(), which creates one ActivityComponentManager the first time it is
 * asked.
 */
package se.belberex.profile.edit.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import profile.edit.EditProfileNavigator;

import se.belberex.activities.AbstractBookingActivity;

public abstract class EditProfileBaseActivity extends AbstractBookingActivity
  implements GeneratedComponentManagerHolder {

  /**
   * Set only in onCreate, and only when the application is a GeneratedComponentManager; otherwise
   * it stays null and onDestroy leaves it alone.
   */
  private SavedStateHandleHolder viewModelLifecycle;

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

  EditProfileBaseActivity() {
    // Registered in the constructor so that injection fires as soon as the context becomes
    // available, early in activity creation.
    registerInjector();
  }

  private void registerInjector() {
      addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
              inject();
          }
        });
  }

    private void initViewModelLifecycle() {
      if (getApplication() instanceof GeneratedComponentManager) {
          viewModelLifecycle = componentManager().getSavedStateHandleHolder();
          // An invalid holder gets the default view-model creation extras; a valid one keeps
          // whatever extras it already has.
          if (viewModelLifecycle.isInvalid()) {
              viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
          }
      }
    }

  public final ActivityComponentManager componentManager() {
      // Double-checked locking: the volatile field gives a lock-free read once the manager exists,
      // and the inner check means only one manager is ever stored.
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
   * Creates a new component manager to be stored in this {@link EditProfileBaseActivity}. See
   * {@link #componentManager()} for when/why this is used.
   */
  protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
  }

  protected void inject() {
      // The flag is set before injecting, so repeated calls to inject() cannot inject the activity
      // a second time.
      if (!injected) {
          injected = true;
          ((EditProfileNavigator) generatedComponent())
            .injectEditProfileActivity(UnsafeCasts.unsafeCast(this));
      }
  }

  @Override
  public final Object generatedComponent() {
      return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory so Hilt can create view models with their dependencies and
      // delegate all others to the default factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      initViewModelLifecycle();
    }

    @Override
    protected void onDestroy() {
      super.onDestroy();
      // Null when the application was not a GeneratedComponentManager during onCreate, so there is
      // nothing to clear.
      if (viewModelLifecycle != null) {
        viewModelLifecycle.clear();
      }
    }
}
