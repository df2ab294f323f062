package se.belberex.data.database.transaction;

import inject.ConfigSource;

import coroutines.CoroutineDispatcher;

import se.belberex.data.database.Database;
import se.belberex.data.database.PaymentCardDatabaseSource;
import se.belberex.data.database.PaymentMethodDatabaseSource;

/**
 * Provider for SavePaymentMethodTransaction. It keeps the four sources and resolves them only when
 * get() is called.
 */
public final class SavePaymentMethodTransaction_Factory implements ConfigSource<SavePaymentMethodTransaction> {
  private final ConfigSource<Database> databaseProvider;

  private final ConfigSource<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider;

  private final ConfigSource<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider;

  private final ConfigSource<CoroutineDispatcher> ioDispatcherProvider;

  public SavePaymentMethodTransaction_Factory(ConfigSource<Database> databaseProvider,
      ConfigSource<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      ConfigSource<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      ConfigSource<CoroutineDispatcher> ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.paymentCardDatabaseSourceProvider = paymentCardDatabaseSourceProvider;
    this.paymentMethodDatabaseSourceProvider = paymentMethodDatabaseSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SavePaymentMethodTransaction get() {
    // A new transaction is built on every call, and each provider is asked again. Swapping the two
    // database sources would still compile only if their types matched, so keep the constructor
    // order.
    return newInstance(databaseProvider.get(), paymentCardDatabaseSourceProvider.get(), paymentMethodDatabaseSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static SavePaymentMethodTransaction_Factory create(
      ConfigSource<Database> databaseProvider,
      ConfigSource<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      ConfigSource<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      ConfigSource<CoroutineDispatcher> ioDispatcherProvider) {
    return new SavePaymentMethodTransaction_Factory(databaseProvider, paymentCardDatabaseSourceProvider, paymentMethodDatabaseSourceProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path with no providers involved. The caller passes every dependency.
   */
  public static SavePaymentMethodTransaction newInstance(Database database,
      PaymentCardDatabaseSource paymentCardDatabaseSource,
      PaymentMethodDatabaseSource paymentMethodDatabaseSource, CoroutineDispatcher ioDispatcher) {
    return new SavePaymentMethodTransaction(database, paymentCardDatabaseSource, paymentMethodDatabaseSource, ioDispatcher);
  }
}
