package se.belberex.data.database.di;

import javax.inject.Provider;

import com.squareup.sqldelight.db.SqlDriver;

import dagger.internal.Preconditions;

import se.belberex.data.database.Database;

/**
 * Builds the Database from whatever SqlDriver driverProvider yields. Nothing here caches the
 * result.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements Provider {
  private final Provider driverProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider driverProvider) {
    this.driverProvider = driverProvider;
  }

  @Override
  public Database get() {
    return provideDatabase((SqlDriver) driverProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider driverProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(driverProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before the cast to Database.
   */
  public static Database provideDatabase(SqlDriver driver) {
    return (Database) Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideDatabase(driver));
  }
}
