package app.ui.fragment;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;
import feature.ScreenInjector;

/** Hilt base of AboutFragment: the injection its HiltFragment base runs once on attach. */
public abstract class BaseInfoFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((ScreenInjector) generatedComponent()).injectSettingsFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
    }
}
