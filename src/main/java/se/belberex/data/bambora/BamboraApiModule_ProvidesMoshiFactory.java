package se.belberex.data.bambora;

import inject.ConfigSource;

import com.squareup.moshi.Moshi;

import checks.ClassResolver;

/**
 * Has no dependencies, so create() always returns the one holder instance. The JVM initialises
 * that holder on first use.
 */
public final class BamboraApiModule_ProvidesMoshiFactory implements ConfigSource {
  @Override
  public Moshi get() {
    return providesMoshi();
  }

  public static BamboraApiModule_ProvidesMoshiFactory create() {
    return BamboraApiModule_ProvidesMoshiFactory.InstanceHolder.instance();
  }

  /**
   * The module is asked again on every call, since the shared factory keeps no Moshi.
   */
  public static Moshi providesMoshi() {
    return (Moshi) ClassResolver.checkNotNull(BamboraApiModule.INSTANCE.providesMoshi());
  }

  private static final class InstanceHolder {
    private static final BamboraApiModule_ProvidesMoshiFactory INSTANCE = new BamboraApiModule_ProvidesMoshiFactory();

    static BamboraApiModule_ProvidesMoshiFactory instance() {
      return INSTANCE;
    }
  }
}
