/*
 * Base for a fragment that Hilt fills with dependencies. On attach it wraps the host context and
 * then injects once, through the component that a lazily built FragmentComponentManager supplies.
 * getContext and onGetLayoutInflater hand out that wrapper instead of the plain context, and the
 * default view model factory also goes through Hilt. The wrapper and flags are set on the first
 * attach and kept, so a later attach to a different activity fails the state check.
 */
package se.belberex.bookingmap.options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import injectors.FragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Managed Fragment base class */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Lock for the one-time creation of componentManager in componentManager().
   */
  private final Object componentLock = new Object();

  /**
   * Volatile so the unlocked first null check sees a manager that another thread has fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * When true, getContext still returns the wrapper while the fragment's own context is null.
   */
  private boolean contextChecked;

  private boolean injected = false;

  BaseHiltFragment() {}

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is set when ensureContextWrapper builds
    // the wrapper from it.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for this. */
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

  /** Creates the component manager. This method should only be called once. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies only once.
  protected void inject() {
    // The flag makes repeated onAttach calls inject only once. The cast requires the runtime
    // object to be a BookingOptionsFragment.
    if (!injected) {
      injected = true;
      ((FragmentInjector)this.generatedComponent()).injectBookingOptionsFragment(UnsafeCasts.<BookingOptionsFragment>unsafeCast(this));
    }
  }

  // Returns null until onAttach is called.
  @Override
  public Context getContext() {
    // Before the first attach, contextChecked is false, so this returns null rather than building
    // a wrapper around a null context.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so Hilt can build this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(
        /*hiltFragment=*/ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper gives views inflated from this inflater the Hilt-aware context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
