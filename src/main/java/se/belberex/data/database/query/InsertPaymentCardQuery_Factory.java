/*
 * Creates an InsertPaymentCardQuery bound to the Database taken from its provider. Each get()
 * builds a new query object.
 */
package se.belberex.data.database.query;

import javax.inject.Provider;

import se.belberex.data.database.Database;

public final class InsertPaymentCardQuery_Factory implements Provider {
  private final Provider databaseProvider;

  public InsertPaymentCardQuery_Factory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InsertPaymentCardQuery get() {
    // A null from the provider passes the cast and goes to the constructor. A value that is not a
    // Database throws ClassCastException.
    return newInstance((Database) databaseProvider.get());
  }

  public static InsertPaymentCardQuery_Factory create(Provider databaseProvider) {
    return new InsertPaymentCardQuery_Factory(databaseProvider);
  }

  public static InsertPaymentCardQuery newInstance(Database database) {
    return new InsertPaymentCardQuery(database);
  }
}
