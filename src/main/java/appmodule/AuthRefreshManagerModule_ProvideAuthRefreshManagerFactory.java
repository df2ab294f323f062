/*
 * Passes the SignedUrlProvider to the module's provideAuthRefreshManager and returns the
 * AuthRefreshManager it gives back, throwing NullPointerException if that result is null.
 */
package appmodule;

import app.signing.SignedUrlProvider;
import se.belberex.data.api.session.AuthRefreshManager;
import dagger.internal.Preconditions;

public final class AuthRefreshManagerModule_ProvideAuthRefreshManagerFactory {

    private AuthRefreshManagerModule_ProvideAuthRefreshManagerFactory() {}

    public static AuthRefreshManager provideAuthRefreshManager(AppModule module, SignedUrlProvider signedUrlProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthRefreshManager(signedUrlProvider));
    }
}
