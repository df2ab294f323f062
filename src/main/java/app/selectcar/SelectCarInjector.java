package app.selectcar;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface SelectCarInjector {

    void injectSelectCarFragment(SelectCarFragment fragment);

}
