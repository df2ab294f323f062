package se.belberex.data.database.di;

import inject.ConfigSource;

import driver.DatabaseDriver;

import checks.ClassResolver;

import se.belberex.data.database.Database;

/**
 * Builds the Database from whatever DatabaseDriver driverProvider yields. Nothing here caches the
 * result.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements ConfigSource {
  private final ConfigSource driverProvider;

  public DatabaseModule_ProvideDatabaseFactory(ConfigSource driverProvider) {
    this.driverProvider = driverProvider;
  }

  @Override
  public Database get() {
    return provideDatabase((DatabaseDriver) driverProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(ConfigSource driverProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(driverProvider);
  }

  /**
   * The module's result passes through ClassResolver.checkNotNull before the cast to Database.
   */
  public static Database provideDatabase(DatabaseDriver driver) {
    return (Database) ClassResolver.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(driver));
  }
}
