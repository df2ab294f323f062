/*
 * Supplies the SqlDriver by handing the Context from its provider to the module's
 * provideDatabaseDriver, with a non-null check on the result.
 */
package se.belberex.data.database.di;

import javax.inject.Provider;

import com.squareup.sqldelight.db.SqlDriver;

import android.content.Context;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseDriverFactory implements Provider {
  private final Provider contextProvider;

  public DatabaseModule_ProvideDatabaseDriverFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SqlDriver get() {
    // The provider must yield a Context, or this cast throws ClassCastException. The module is
    // called again on each get(), since nothing here keeps the driver.
    return provideDatabaseDriver((Context) contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseDriverFactory create(Provider contextProvider) {
    return new DatabaseModule_ProvideDatabaseDriverFactory(contextProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before the cast to
   * SqlDriver.
   */
  public static SqlDriver provideDatabaseDriver(Context context) {
    return (SqlDriver) Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideDatabaseDriver(context));
  }
}
