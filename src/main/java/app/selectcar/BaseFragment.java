package app.selectcar;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of SelectCarFragment: the injection its HiltFragment base runs once on attach. */
public abstract class BaseFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((SelectCarInjector) generatedComponent()).injectSelectCarFragment(UnsafeCasts.<SelectCarFragment>unsafeCast(this));
    }
}
