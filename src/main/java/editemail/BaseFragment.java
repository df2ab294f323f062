package editemail;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of EditEmailFragment: the injection its HiltFragment base runs once on attach. */
public abstract class BaseFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((EditEmailInjector) generatedComponent()).injectEditEmailFragment(UnsafeCasts.<EditEmailFragment>unsafeCast(this));
    }
}
