package address.search;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface AddressSearchInjector {

    void injectAddressSearchFragment(AddressSearchFragment fragment);

}
