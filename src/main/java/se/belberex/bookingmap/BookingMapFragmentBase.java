package se.belberex.bookingmap;

import app.booking.ui2.BookingMapFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e6.f_2;

public abstract class BookingMapFragmentBase extends Fragment implements g6.c_2 {

	private ContextWrapper contextWrapper;

	/**
	 * When set, {@link #getContext()} keeps returning {@code contextWrapper} even if the base context is gone.
	 */
	private boolean parentContextReady;

	/**
	 * Volatile so the unlocked null check in getComponentManager never sees a partly built
	 * instance.
	 */
	private volatile f_2 componentManager;

	private final Object componentLock = new Object();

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
		// Holds on first attach, or if f_2.d of the existing wrapper is this activity; reattaching
		// elsewhere fails it.
		g6.d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectFragment();
	}

	private void ensureContext() {
		// Only the first attach builds the wrapper and sets parentContextReady.
		if (contextWrapper == null) {
			contextWrapper = f_2.b(super.getContext(), this);
			parentContextReady = a6.a_2.a(super.getContext());
		}
	}

	public final f_2 getComponentManager() {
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

	protected void injectFragment() {
		// Guards injection, since onAttach(Context) reaches onAttach(Activity) through Fragment
		// and both call this.
		if (!injected) {
			injected = true;
			((BookingMapFragmentInjector) w()).injectBookingMapFragment(g6.e_2.a(this));
		}
	}

	@Override
	public Context getContext() {
		// Null before attach, as parentContextReady is still false then.
		if (super.getContext() == null && !parentContextReady) {
			return null;
		}
		ensureContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return d6.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone hands inflated views the context from f_2.c.
		return inflater.cloneInContext(f_2.c(inflater, this));
	}

	@Override
	public final Object w() {
		return getComponentManager().w();
	}
}
