/*
 * Supplies the BamboraEnvironment for injection: get() pulls an AppInfo from its provider on each
 * call and hands it to the module's provideBamboraEnvironment, whose result must be non-null.
 */
package se.belberex.data.bambora;

import dagger.internal.Factory;

import javax.inject.Provider;

import config.AppInfo;
import config.BamboraEnvironment;

import dagger.internal.Preconditions;

public final class BamboraApiModule_ProvideBamboraEnvironmentFactory implements Factory<BamboraEnvironment> {
  private final Provider appInfoProvider;

  public BamboraApiModule_ProvideBamboraEnvironmentFactory(Provider appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public BamboraEnvironment get() {
    // A provider that yields anything other than an AppInfo makes this cast throw
    // ClassCastException before the module is reached.
    return provideBamboraEnvironment((AppInfo) appInfoProvider.get());
  }

  public static BamboraApiModule_ProvideBamboraEnvironmentFactory create(
      Provider appInfoProvider) {
    return new BamboraApiModule_ProvideBamboraEnvironmentFactory(appInfoProvider);
  }

  public static BamboraEnvironment provideBamboraEnvironment(AppInfo appInfo) {
    return (BamboraEnvironment) Preconditions.checkNotNullFromProvides(BamboraApiModule.INSTANCE.provideBamboraEnvironment(appInfo));
  }
}
