/*
 * Abstract fragment base that injects a PaymentFragment through PaymentFragmentCallback, taken
 * from a FragmentComponentManager created on first use. It also substitutes a wrapper for the
 * fragment's context. Attaching builds the wrapper once and injects once, and getContext and
 * onGetLayoutInflater expose that wrapper to callers and inflated views.
 */
package se.belberex.payment;

import app.payment.PaymentFragmentCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaymentBaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  // Context wrapper built from the base fragment context.
  private ContextWrapper componentContext;

  /**
   * Set in setupContext from isFragmentGetContextFixDisabled; true keeps getContext returning the
   * wrapper even when the fragment is detached.
   */
  private boolean contextCreated;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) calls onAttach(Activity) when hosted by an activity, so the overload
    // below runs first and setupContext and inject here become no-ops.
    super.onAttach(context);
    setupContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    // The check below accepts a first attach, where no wrapper exists, or a re-attach to the same
    // activity; anything else throws IllegalStateException.
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(
        componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContext();
    inject();
  }

  PaymentBaseFragment() {}

  private void setupContext() {
    // The wrapper is made only once, from the context at first attach, and reused afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazily creates the component manager, double-checked under the lock.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean injected = false;
  /**
   * The flag absorbs the second call from the other onAttach overload; the cast throws
   * ClassCastException unless this is a PaymentFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentFragmentCallback) generatedComponent()).injectPaymentFragment((PaymentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Worked cases: before attach, the context is null and the flag false, so null is returned;
    // when detached with the flag true, this return is skipped and the old wrapper comes back.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    setupContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone ties inflated views to the context from FragmentComponentManager.c instead of the plain inflater's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
