package se.belberex.payment;

import app.payment.PaymentFragmentCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e6.f_2;

public abstract class PaymentBaseFragment extends Fragment implements g6.c_2 {

  // Context wrapper built from the base fragment context.
  private ContextWrapper componentContext;

  /**
   * Records the a6.a_2.a result at setup; getContext relies on it once the base context is gone.
   */
  private boolean contextCreated;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    g6.d_2.c(
        componentContext == null ||
        f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContext();
    inject();
  }

  PaymentBaseFragment() {}

  private void setupContext() {
    // Built only once; onAttach(Activity) checks that a second attach is to the same activity.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextCreated = a6.a_2.a(super.getContext());
    }
  }

  // Lazily creates the component manager, double-checked under the lock.
  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  private boolean injected = false;
  protected void inject() {
    // inject is called from both onAttach overloads, so the flag keeps it to one run.
    if (!injected) {
      injected = true;
      ((PaymentFragmentCallback) w()).inject((PaymentFragment) g6.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned when there is neither a base context nor the flag, rather than wrapping
    // null.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    setupContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return d6.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone ties inflated views to the context from f_2.c instead of the plain inflater's.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object w() {
    return componentManager().w();
  }
}
