/*
 * Passes the SignedTokenProvider to the module's provideAuthDataHolder and returns the
 * AuthDataHolder it gives back, throwing NullPointerException if that result is null.
 */
package appmodule;

import app.signing.SignedTokenProvider;
import se.belberex.data.api.holder.AuthDataHolder;
import dagger.internal.Preconditions;

public final class AuthDataHolderModule_ProvideAuthDataHolderFactory {

    private AuthDataHolderModule_ProvideAuthDataHolderFactory() {}

    public static AuthDataHolder provideAuthDataHolder(AppModule module, SignedTokenProvider signedTokenProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthDataHolder(signedTokenProvider));
    }
}
