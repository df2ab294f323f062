package se.belberex.data.database;

import inject.ConfigSource;

import dispatch.Dispatcher;

/**
 * Returns a new PaymentMethodDatabaseSource on each get(). The Database and Dispatcher are re-read
 * from their providers every time.
 */
public final class PaymentMethodDatabaseSource_Factory implements ConfigSource {
  private final ConfigSource databaseProvider;

  private final ConfigSource ioDispatcherProvider;

  public PaymentMethodDatabaseSource_Factory(
      ConfigSource databaseProvider,
      ConfigSource ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentMethodDatabaseSource get() {
    // The database provider must come first. Swapped providers throw ClassCastException at these
    // casts.
    return newInstance((Database) databaseProvider.get(), (Dispatcher) ioDispatcherProvider.get());
  }

  public static PaymentMethodDatabaseSource_Factory create(
      ConfigSource databaseProvider,
      ConfigSource ioDispatcherProvider) {
    return new PaymentMethodDatabaseSource_Factory(databaseProvider, ioDispatcherProvider);
  }

  public static PaymentMethodDatabaseSource newInstance(Database database, Dispatcher ioDispatcher) {
    return new PaymentMethodDatabaseSource(database, ioDispatcher);
  }
}
