/*
 * Abstract fragment base that injects a WhatsNewFragment through WhatsNewComponent, taken from a
 * lazily built FragmentComponentManager. It also replaces the fragment's context with a wrapper.
 * Each onAttach overload builds the wrapper once and calls inject, and getContext and
 * onGetLayoutInflater then hand that wrapper out.
 */
package se.belberex.feature.whatsnew;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import whatsnew.WhatsNewComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WhatsNewBaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  // Context wrapper built from the base fragment context.
  private ContextWrapper componentContext;

  /**
   * Holds isFragmentGetContextFixDisabled for the attach context; when true, getContext keeps
   * returning the wrapper after detach.
   */
  private boolean contextCreated;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public void onAttach(Context context) {
    // Fragment's onAttach(Context) calls onAttach(Activity) when the host has an activity, so on
    // first attach that overload sets up and injects, and the next two calls do nothing.
    super.onAttach(context);
    setupContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    // The check below passes on first attach, with no wrapper yet, or when the wrapper's activity
    // is this one; otherwise it throws IllegalStateException.
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(
        componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContext();
    inject();
  }

  WhatsNewBaseFragment() {}

  private void setupContext() {
    // Built once; later attaches reuse it, which is why a different activity is rejected in
    // onAttach(Activity).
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
   * Both onAttach overloads call this, so the flag keeps injection to one run; the cast throws
   * ClassCastException unless this is a WhatsNewFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WhatsNewComponent) generatedComponent()).injectWhatsNewFragment((WhatsNewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null and the flag false, so null is returned; after
    // detach with the flag true, the old wrapper is returned.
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
    // Cloning keeps the returned inflater bound to the context from FragmentComponentManager.c.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
