/*
 * Passes the SessionRefresher to the module's provideAuthLogoutManager and returns the
 * AuthLogoutManager it gives back, throwing NullPointerException if that result is null.
 */
package appmodule;

import app.session.SessionRefresher;
import se.belberex.data.api.session.AuthLogoutManager;
import dagger.internal.Preconditions;

public final class AuthLogoutManagerModule_ProvideAuthLogoutManagerFactory {

    private AuthLogoutManagerModule_ProvideAuthLogoutManagerFactory() {}

    public static AuthLogoutManager provideAuthLogoutManager(AppModule module, SessionRefresher sessionRefresher) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthLogoutManager(sessionRefresher));
    }
}
