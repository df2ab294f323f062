package se.belberex.data.database.di;

import inject.ConfigSource;

import driver.DatabaseDriver;

import android.content.Context;

import checks.ClassResolver;

/**
 * Reads the Context on every get() and asks DatabaseModule for a driver, so any reuse of drivers
 * is up to the module.
 */
public final class DatabaseModule_ProvideDatabaseDriverFactory implements ConfigSource {
  private final ConfigSource contextProvider;

  public DatabaseModule_ProvideDatabaseDriverFactory(ConfigSource contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseDriver get() {
    return provideDatabaseDriver((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseDriverFactory create(ConfigSource contextProvider) {
    return new DatabaseModule_ProvideDatabaseDriverFactory(contextProvider);
  }

  /**
   * The module's result passes through ClassResolver.checkNotNull before the cast to
   * DatabaseDriver.
   */
  public static DatabaseDriver provideDatabaseDriver(Context context) {
    return (DatabaseDriver) ClassResolver.checkNotNull(DatabaseModule.INSTANCE.provideDatabaseDriver(context));
  }
}
