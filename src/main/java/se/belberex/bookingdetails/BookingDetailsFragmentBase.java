/*
 * Base fragment that connects a subclass to Hilt injection. On attach it wraps the host context
 * once, builds the component manager lazily and injects a single time. getContext and the layout
 * inflater both hand out wrapped contexts, so lookups from the fragment or its inflated views go
 * through its component. The default view-model factory is also routed through Hilt.
 */
package se.belberex.bookingdetails;

import bookingdetailsinjectors.BookingDetailsFragment_GeneratedInjector;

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

public abstract class BookingDetailsFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

	/**
	 * Built once on the first attach and reused afterwards, including by getContext after detach
	 * when parentContextReady is set.
	 */
	private ContextWrapper contextWrapper;

	/**
	 * When set, {@link #getContext()} keeps returning {@code contextWrapper} even if the base context is gone.
	 */
	private boolean parentContextReady;

	/**
	 * Volatile so the unlocked check in componentManager sees a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * One attach reaches both overloads, since Fragment.onAttach(Context) calls onAttach(Activity)
	 * when the host is an activity; this flag keeps injection to the first.
	 */
	private boolean injected = false;

	BookingDetailsFragmentBase() {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContext();
		injectFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes on the first attach, or when FragmentComponentManager.d of the existing wrapper is this same activity;
		// a fragment moved to a new activity fails here.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectFragment();
	}

	/**
	 * Only the first call wraps, and the fix flag is read from that same base context then and
	 * never updated.
	 */
	private void ensureContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Double-checked locking: the manager is created at most once under componentLock, then
	 * returned without locking.
	 */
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

	/**
	 * The cast assumes the fragment component implements this fragment's injector; unsafeCast
	 * passes this as the subclass type.
	 */
	protected void injectFragment() {
		if (!injected) {
			injected = true;
			((BookingDetailsFragment_GeneratedInjector) generatedComponent()).injectBookingDetailsFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	/**
	 * Detached with parentContextReady false: super.getContext() is null, so null is returned;
	 * with it true, the earlier wrapper is returned instead.
	 */
	@Override
	public Context getContext() {
		if (super.getContext() == null && !parentContextReady) {
			return null;
		}
		ensureContext();
		return contextWrapper;
	}

	/**
	 * Hilt serves view models it knows from the component and defers the rest to the superclass
	 * factory.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning makes inflated views get the context from FragmentComponentManager.c rather than the unwrapped one.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
