package app.vouchers.ui;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of EditVouchersFragment: the injection its HiltFragment base runs once on attach. */
public abstract class EditVouchersBaseFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((EditVouchersInjector) generatedComponent()).injectEditVouchersFragment(UnsafeCasts.<EditVouchersFragment>unsafeCast(this));
    }
}
