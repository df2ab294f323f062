/*
 * Gives a fragment its place in the dependency graph. On the first attach it wraps the host
 * context in a component context and calls inject() once. From then on getContext() returns that
 * wrapper, componentManager() builds its manager lazily, and view model creation and layout
 * inflation go through Hilt. A subclass supplies only inject(), which casts generatedComponent()
 * to its injector.
 */
package app.di2;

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

/** Hilt base of a fragment the graph injects: its component context, view model factory and one injection on attach. */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and never replaced, so a later attach keeps the wrapper built
     * from the first host's context.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private FragmentComponentManager componentManager;
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
        // Guards against a second injection when the same instance is attached again.
        if (!injected) {
            injected = true;
            inject();
        }
    }

    /** Hands this fragment to its injector in the graph. */
    protected abstract void inject();

    @Override
    public Context getContext() {
        // Once the fragment is detached, super.getContext() is null and this returns null, unless
        // the fix flag is disabled; in that case the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContext) return null;
        return componentContext;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) componentManager = new FragmentComponentManager(this);
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a component context wrapper, so views inflated for this
        // fragment see the graph's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
