/*
 * Builds SaveAndReplacePaymentMethodsTransaction objects for dependency injection from four
 * providers: the database, the payment card source, the payment method source and a coroutine
 * dispatcher. The constructor only stores the providers. Each get() asks every provider for a
 * value and passes the results to newInstance, so every call builds a new transaction and this
 * factory caches nothing.
 */
package se.belberex.data.database.transaction;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.belberex.data.database.Database;
import se.belberex.data.database.PaymentCardDatabaseSource;
import se.belberex.data.database.PaymentMethodDatabaseSource;

public final class SaveAndReplacePaymentMethodsTransaction_Factory implements Provider<SaveAndReplacePaymentMethodsTransaction> {
  private final Provider<Database> databaseProvider;

  private final Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider;

  private final Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SaveAndReplacePaymentMethodsTransaction_Factory(
      Provider<Database> databaseProvider,
      Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.paymentCardDatabaseSourceProvider = paymentCardDatabaseSourceProvider;
    this.paymentMethodDatabaseSourceProvider = paymentMethodDatabaseSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SaveAndReplacePaymentMethodsTransaction get() {
    // The providers are read in the constructor's parameter order. Whether the values are shared
    // or new on each call depends on the providers that were passed in.
    return newInstance(databaseProvider.get(), paymentCardDatabaseSourceProvider.get(), paymentMethodDatabaseSourceProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Works the same as calling the constructor. No provider is read here, so no dependency is
   * resolved until get() runs.
   */
  public static SaveAndReplacePaymentMethodsTransaction_Factory create(
      Provider<Database> databaseProvider,
      Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SaveAndReplacePaymentMethodsTransaction_Factory(databaseProvider, paymentCardDatabaseSourceProvider, paymentMethodDatabaseSourceProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the transaction without
   * providers. get() also goes through here, so both paths construct it the same way.
   */
  public static SaveAndReplacePaymentMethodsTransaction newInstance(Database database,
      PaymentCardDatabaseSource paymentCardDatabaseSource,
      PaymentMethodDatabaseSource paymentMethodDatabaseSource, CoroutineDispatcher ioDispatcher) {
    return new SaveAndReplacePaymentMethodsTransaction(database, paymentCardDatabaseSource, paymentMethodDatabaseSource, ioDispatcher);
  }
}
