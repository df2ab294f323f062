package app.profile.editname;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of EditNameFragment: the injection its HiltFragment base runs once on attach. */
public abstract class BaseFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((EditNameInjector) generatedComponent()).injectEditNameFragment(UnsafeCasts.<EditNameFragment>unsafeCast(this));
    }
}
