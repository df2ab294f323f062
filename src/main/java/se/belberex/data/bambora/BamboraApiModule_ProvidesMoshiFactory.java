/*
 * Supplies the Moshi from the module. The factory takes no inputs, so one shared factory object
 * serves every caller.
 */
package se.belberex.data.bambora;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

public final class BamboraApiModule_ProvidesMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return providesMoshi();
  }

  public static BamboraApiModule_ProvidesMoshiFactory create() {
    return BamboraApiModule_ProvidesMoshiFactory.InstanceHolder.instance();
  }

  public static Moshi providesMoshi() {
    return (Moshi) Preconditions.checkNotNullFromProvides(BamboraApiModule.INSTANCE.providesMoshi());
  }

  /**
   * INSTANCE is created only when instance() is first called, and JVM class initialization makes
   * that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final BamboraApiModule_ProvidesMoshiFactory INSTANCE = new BamboraApiModule_ProvidesMoshiFactory();

    static BamboraApiModule_ProvidesMoshiFactory instance() {
      return INSTANCE;
    }
  }
}
