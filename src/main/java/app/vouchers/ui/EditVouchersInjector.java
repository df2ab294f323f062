package app.vouchers.ui;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface EditVouchersInjector {

    void injectEditVouchersFragment(EditVouchersFragment fragment);

}
