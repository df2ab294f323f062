/*
 * Base fragment that wires a subclass into Hilt injection. The first attach wraps the host
 * context, the component manager is created lazily, and injection runs one time. getContext and
 * the layout inflater return wrapped contexts, so the fragment and inflated views resolve through
 * its component, and view models come from a Hilt-wrapped factory.
 */
package se.belberex.bookingmap;

import app.booking.ui2.BookingMapFragmentInjector;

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

public abstract class BookingMapFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

	/**
	 * Created once when first attached and kept, so getContext can still return it after detach if
	 * parentContextReady allows.
	 */
	private ContextWrapper contextWrapper;

	/**
	 * When set, {@link #getContext()} keeps returning {@code contextWrapper} even if the base context is gone.
	 */
	private boolean parentContextReady;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Needed because one attach calls both overloads: Fragment.onAttach(Context) forwards to
	 * onAttach(Activity) for an activity host.
	 */
	private boolean injected = false;

	BookingMapFragmentBase() {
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
		// Holds on first attach, or if FragmentComponentManager.d of the existing wrapper is this activity; reattaching
		// elsewhere fails it.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectFragment();
	}

	/**
	 * Only the first call creates the wrapper and reads the fix flag from that base context.
	 */
	private void ensureContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * The manager is built once under componentLock; later calls skip the lock.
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
	 * The component returned by generatedComponent must implement BookingMapFragmentInjector for
	 * this cast.
	 */
	protected void injectFragment() {
		if (!injected) {
			injected = true;
			((BookingMapFragmentInjector) generatedComponent()).injectBookingMapFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	/**
	 * Detached and parentContextReady false gives null; otherwise the wrapper, built now if
	 * absent, is returned.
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
	 * Hilt-bound view models come from the component, others from the superclass factory.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone hands inflated views the context from FragmentComponentManager.c.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
