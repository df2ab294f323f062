/*
 * Wires Hilt injection into the edit-profile fragment. Either onAttach overload first creates a
 * context wrapper bound to the fragment and then injects through EditProfileComponent. getContext
 * returns that same wrapper, and the inflater is cloned onto one too, so inflated views resolve
 * dependencies against the fragment's component. componentManager() lazily creates the single
 * FragmentComponentManager that generatedComponent() reads.
 */
package se.belberex.profile.edit.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import profile.edit.EditProfileComponent;

public abstract class EditProfileHiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Stays set once the fragment first attaches; a later attach to a different activity is
     * rejected by the check in onAttach.
     */
    private ContextWrapper componentContext;
    /**
     * Records whether the get-context fix is disabled, which decides if getContext may still
     * return the wrapper once the host context is null.
     */
    private boolean hasCompatContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an earlier attach cached a wrapper for some other activity, because that
        // wrapper and its component would refer to the previous host.
        Preconditions.checkState(
          componentContext == null ||
            FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    EditProfileHiltFragment() {}

    private void ensureComponentContext() {
        // The check makes this idempotent: the wrapper and the flag are fixed by whichever caller
        // runs first, whether an onAttach overload or getContext.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment */ this);
            hasCompatContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

  public final FragmentComponentManager componentManager() {
      // Double-checked locking on a volatile field, so concurrent first calls still produce
      // exactly one manager.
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

  protected void inject() {
      // Both attach callbacks reach here, and the flag means the fragment is injected on the first
      // call only.
      if (!injected) {
          injected = true;
          ((EditProfileComponent) generatedComponent()).injectEditProfileFragment(UnsafeCasts.unsafeCast(this));
      }
  }

  @Override
  public final Object generatedComponent() {
      return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public Context getContext() {
      // Returns null with no host context unless the fix flag is disabled; with it disabled, a
      // detached fragment still returns its old wrapper.
      if (super.getContext() == null && !hasCompatContext) {
          return null;
      }
      ensureComponentContext();
      return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries a component-aware context, so views inflated by this fragment
      // are tied to its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
