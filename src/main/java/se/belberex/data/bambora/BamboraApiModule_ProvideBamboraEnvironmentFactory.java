package se.belberex.data.bambora;

import inject.ConfigSource;

import config.AppInfo;
import config.BamboraEnvironment;

import checks.ClassResolver;

/**
 * Supplies the BamboraEnvironment by reading AppInfo from appInfoProvider on every get(). Nothing
 * is cached here.
 */
public final class BamboraApiModule_ProvideBamboraEnvironmentFactory implements ConfigSource {
  private final ConfigSource appInfoProvider;

  public BamboraApiModule_ProvideBamboraEnvironmentFactory(ConfigSource appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public BamboraEnvironment get() {
    // Throws ClassCastException if appInfoProvider yields anything other than AppInfo.
    return provideBamboraEnvironment((AppInfo) appInfoProvider.get());
  }

  public static BamboraApiModule_ProvideBamboraEnvironmentFactory create(
      ConfigSource appInfoProvider) {
    return new BamboraApiModule_ProvideBamboraEnvironmentFactory(appInfoProvider);
  }

  public static BamboraEnvironment provideBamboraEnvironment(AppInfo appInfo) {
    return (BamboraEnvironment) ClassResolver.checkNotNull(BamboraApiModule.INSTANCE.provideBamboraEnvironment(appInfo));
  }
}
