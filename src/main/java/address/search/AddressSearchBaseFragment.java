package address.search;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of AddressSearchFragment: the injection its HiltFragment base runs once on attach. */
public abstract class AddressSearchBaseFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((AddressSearchInjector) generatedComponent()).injectAddressSearchFragment(UnsafeCasts.<AddressSearchFragment>unsafeCast(this));
    }
}
