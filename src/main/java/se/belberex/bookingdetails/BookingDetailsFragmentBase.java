package se.belberex.bookingdetails;

import bookingdetailsinjectors.BookingDetailsFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e6.f_2;

public abstract class BookingDetailsFragmentBase extends Fragment implements g6.c_2 {

	private ContextWrapper contextWrapper;

	/**
	 * When set, {@link #getContext()} keeps returning {@code contextWrapper} even if the base context is gone.
	 */
	private boolean parentContextReady;

	/**
	 * Volatile because getComponentManager checks it without holding componentLock.
	 */
	private volatile f_2 componentManager;

	private final Object componentLock = new Object();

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
		// Passes on the first attach, or when f_2.d of the existing wrapper is this same activity;
		// a fragment moved to a new activity fails here.
		g6.d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectFragment();
	}

	private void ensureContext() {
		// Built once; later attaches reuse this wrapper and the parentContextReady value taken
		// with it.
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
		// Fragment.onAttach(Context) also calls onAttach(Activity), so both overrides run per
		// attach; this flag keeps injection to one.
		if (!injected) {
			injected = true;
			((BookingDetailsFragment_GeneratedInjector) w()).injectBookingDetailsFragment(g6.e_2.a(this));
		}
	}

	@Override
	public Context getContext() {
		// Before the first attach parentContextReady is still false, so this returns null like the
		// plain Fragment.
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
		// Cloning makes inflated views get the context from f_2.c rather than the unwrapped one.
		return inflater.cloneInContext(f_2.c(inflater, this));
	}

	@Override
	public final Object w() {
		return getComponentManager().w();
	}
}
