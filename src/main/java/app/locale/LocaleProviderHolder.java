/*
 * Creates one provider when the class initializes and returns that instance on every call.
 */
package app.locale;

public abstract class LocaleProviderHolder {
    private static final LocaleListProvider provider = LocaleProviderFactory.create();

    public static final LocaleListProvider getProvider() {
        return provider;
    }
}
