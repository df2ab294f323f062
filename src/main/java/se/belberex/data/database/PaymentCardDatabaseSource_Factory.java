/*
 * Creates a PaymentCardDatabaseSource from a Database and a CoroutineDispatcher. create() only
 * stores the providers, and get() resolves both, in that order, before each construction.
 */
package se.belberex.data.database;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Returns a new PaymentCardDatabaseSource on each get(). The Database and CoroutineDispatcher are re-read
 * from their providers every time.
 */
public final class PaymentCardDatabaseSource_Factory implements Provider {
  private final Provider databaseProvider;

  private final Provider ioDispatcherProvider;

  public PaymentCardDatabaseSource_Factory(
      Provider databaseProvider,
      Provider ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentCardDatabaseSource get() {
    // The providers are raw, so a swapped pair in create() compiles but throws ClassCastException
    // here. The Database cast is evaluated first, so that provider fails first.
    return newInstance((Database) databaseProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static PaymentCardDatabaseSource_Factory create(
      Provider databaseProvider,
      Provider ioDispatcherProvider) {
    return new PaymentCardDatabaseSource_Factory(databaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers build a source directly from explicit arguments, without providers.
   */
  public static PaymentCardDatabaseSource newInstance(Database database, CoroutineDispatcher ioDispatcher) {
    return new PaymentCardDatabaseSource(database, ioDispatcher);
  }
}
