/*
 * Base fragment that hooks a subclass into Hilt injection. Attaching wraps the host context a
 * single time, creates the component manager on demand and injects once. Both getContext and the
 * inflater return wrapped contexts, so the fragment and its views resolve through its component,
 * and the view-model factory is wrapped by Hilt as well.
 */
package se.belberex.bookinglist;

import bookinglistinjectors.BookingListFragment_GeneratedInjector;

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

public abstract class BookingListFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

	/**
	 * The wrapper made on the first attach; getContext keeps returning it while a base context
	 * exists or parentContextReady is set.
	 */
	private ContextWrapper contextWrapper;

	/**
	 * When set, {@link #getContext()} keeps returning {@code contextWrapper} even if the base context is gone.
	 */
	private boolean parentContextReady;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Both onAttach overloads run for a single attach, the Context one calling the Activity one
	 * when hosted by an activity, so this flag stops the second injection.
	 */
	private boolean injected = false;

	BookingListFragmentBase() {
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
		// True on first attach, or when FragmentComponentManager.d of the existing wrapper matches this activity;
		// moving to another activity fails it.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		injectFragment();
	}

	/**
	 * Wraps only when no wrapper exists; parentContextReady is fixed at that moment from the same
	 * base context.
	 */
	private void ensureContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * A null check outside and inside componentLock ensures only one manager is created.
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
	 * Requires the fragment component to implement this fragment's injector interface; the method
	 * called is injectBookingListParentFragment.
	 */
	protected void injectFragment() {
		if (!injected) {
			injected = true;
			((BookingListFragment_GeneratedInjector) generatedComponent()).injectBookingListParentFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	/**
	 * After detach super.getContext() is null, so this returns null unless parentContextReady is
	 * true, in which case the stored wrapper comes back.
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
	 * Unknown view models fall through to the superclass factory; Hilt-bound ones come from the
	 * component.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated with this clone see the context from FragmentComponentManager.c.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	/**
	 * The first call here creates the manager through componentManager.
	 */
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
