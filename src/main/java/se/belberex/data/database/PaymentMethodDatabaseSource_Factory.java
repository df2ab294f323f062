/*
 * Creates a PaymentMethodDatabaseSource from a Database and a CoroutineDispatcher, resolving both
 * providers again on every call to get().
 */
package se.belberex.data.database;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Returns a new PaymentMethodDatabaseSource on each get(). The Database and CoroutineDispatcher are re-read
 * from their providers every time.
 */
public final class PaymentMethodDatabaseSource_Factory implements Provider {
  private final Provider databaseProvider;

  private final Provider ioDispatcherProvider;

  public PaymentMethodDatabaseSource_Factory(
      Provider databaseProvider,
      Provider ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentMethodDatabaseSource get() {
    // Arguments are evaluated left to right, so the Database provider runs before the dispatcher
    // provider. A provider that returns the wrong type ends in ClassCastException.
    return newInstance((Database) databaseProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static PaymentMethodDatabaseSource_Factory create(
      Provider databaseProvider,
      Provider ioDispatcherProvider) {
    return new PaymentMethodDatabaseSource_Factory(databaseProvider, ioDispatcherProvider);
  }

  /**
   * This is the static path that get() uses. It can also be called directly when the Database and
   * the dispatcher are already at hand, with no provider involved.
   */
  public static PaymentMethodDatabaseSource newInstance(Database database, CoroutineDispatcher ioDispatcher) {
    return new PaymentMethodDatabaseSource(database, ioDispatcher);
  }
}
