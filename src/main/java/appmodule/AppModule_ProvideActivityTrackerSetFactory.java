/*
 * Returns the module's activity tracker set, throwing NullPointerException if
 * provideActivityTrackerSet yields null.
 */
package appmodule;

import dagger.internal.Preconditions;
import java.util.Set;

public final class AppModule_ProvideActivityTrackerSetFactory {

    private AppModule_ProvideActivityTrackerSetFactory() {}

    public static Set provideActivityTrackerSet(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideActivityTrackerSet());
    }
}
