/*
 * Passes the AuthRepository to the module's provideClientDataHolder and returns the
 * ClientDataHolder it gives back, throwing NullPointerException if that result is null.
 */
package appmodule;

import app.booking4.AuthRepository;
import se.belberex.data.api.holder.ClientDataHolder;
import dagger.internal.Preconditions;

public final class ClientDataHolderModule_ProvideClientDataHolderFactory {

    private ClientDataHolderModule_ProvideClientDataHolderFactory() {}

    public static ClientDataHolder provideClientDataHolder(AppModule module, AuthRepository authRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideClientDataHolder(authRepository));
    }
}
