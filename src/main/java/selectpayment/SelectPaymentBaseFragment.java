package selectpayment;

import app.di2.HiltFragment;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of SelectPaymentFragment: the injection its HiltFragment base runs once on attach. */
public abstract class SelectPaymentBaseFragment extends HiltFragment {
    @Override
    protected void inject() {
        ((SelectPaymentInjector) generatedComponent()).injectSelectPaymentFragment(UnsafeCasts.<SelectPaymentFragment>unsafeCast(this));
    }
}
