package se.belberex.data.database;

import inject.ConfigSource;

import dispatch.Dispatcher;

/**
 * Returns a new PaymentCardDatabaseSource on each get(). The Database and Dispatcher are re-read
 * from their providers every time.
 */
public final class PaymentCardDatabaseSource_Factory implements ConfigSource {
  private final ConfigSource databaseProvider;

  private final ConfigSource ioDispatcherProvider;

  public PaymentCardDatabaseSource_Factory(
      ConfigSource databaseProvider,
      ConfigSource ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentCardDatabaseSource get() {
    // The database provider must come first. Swapped providers throw ClassCastException at these
    // casts.
    return newInstance((Database) databaseProvider.get(), (Dispatcher) ioDispatcherProvider.get());
  }

  public static PaymentCardDatabaseSource_Factory create(
      ConfigSource databaseProvider,
      ConfigSource ioDispatcherProvider) {
    return new PaymentCardDatabaseSource_Factory(databaseProvider, ioDispatcherProvider);
  }

  public static PaymentCardDatabaseSource newInstance(Database database, Dispatcher ioDispatcher) {
    return new PaymentCardDatabaseSource(database, ioDispatcher);
  }
}
