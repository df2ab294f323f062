/*
 * Injects dependencies into the application object passed to inject.
 */
package app.di2;

import se.belberex.utils.TaxiSthlmApplication;

public interface ApplicationInjector {

    void inject(TaxiSthlmApplication application);

}
