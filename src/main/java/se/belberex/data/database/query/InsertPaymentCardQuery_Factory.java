package se.belberex.data.database.query;

import inject.ConfigSource;

import se.belberex.data.database.Database;

/**
 * Creates a new InsertPaymentCardQuery on each get(). Its only dependency is the Database from
 * databaseProvider.
 */
public final class InsertPaymentCardQuery_Factory implements ConfigSource {
  private final ConfigSource databaseProvider;

  public InsertPaymentCardQuery_Factory(ConfigSource databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InsertPaymentCardQuery get() {
    return newInstance((Database) databaseProvider.get());
  }

  public static InsertPaymentCardQuery_Factory create(ConfigSource databaseProvider) {
    return new InsertPaymentCardQuery_Factory(databaseProvider);
  }

  public static InsertPaymentCardQuery newInstance(Database database) {
    return new InsertPaymentCardQuery(database);
  }
}
