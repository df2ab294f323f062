package se.belberex.feature.whatsnew;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e6.f_2;

import whatsnew.WhatsNewComponent;

public abstract class WhatsNewBaseFragment extends Fragment implements g6.c_2 {

  // Context wrapper built from the base fragment context.
  private ContextWrapper componentContext;

  /**
   * Holds the a6.a_2.a result from setupContext; getContext consults it when no base context
   * exists.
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

  WhatsNewBaseFragment() {}

  private void setupContext() {
    // The wrapper is made once and kept, so a later attach reuses it; onAttach(Activity) checks it
    // still matches.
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
    // Both onAttach overloads call inject; this flag limits it to one run.
    if (!injected) {
      injected = true;
      ((WhatsNewComponent) w()).inject((WhatsNewFragment) g6.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the flag false, null is returned instead of building a wrapper.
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
    // Cloning keeps the returned inflater bound to the context from f_2.c.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object w() {
    return componentManager().w();
  }
}
