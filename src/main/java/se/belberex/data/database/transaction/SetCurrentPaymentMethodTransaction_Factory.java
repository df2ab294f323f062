/*
 * Creates SetCurrentPaymentMethodTransaction instances for dependency injection. The constructor
 * keeps four providers: the database, the payment card source, the payment method source and a
 * coroutine dispatcher. Every get() resolves all four and hands them to newInstance, which calls
 * the transaction's constructor. As a result, no two get() calls return the same transaction.
 */
package se.belberex.data.database.transaction;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.belberex.data.database.Database;
import se.belberex.data.database.PaymentCardDatabaseSource;
import se.belberex.data.database.PaymentMethodDatabaseSource;

public final class SetCurrentPaymentMethodTransaction_Factory implements Provider<SetCurrentPaymentMethodTransaction> {
  private final Provider<Database> databaseProvider;

  private final Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider;

  private final Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetCurrentPaymentMethodTransaction_Factory(Provider<Database> databaseProvider,
      Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.paymentCardDatabaseSourceProvider = paymentCardDatabaseSourceProvider;
    this.paymentMethodDatabaseSourceProvider = paymentMethodDatabaseSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetCurrentPaymentMethodTransaction get() {
    // The order of the provider reads follows the parameter order: database, card source, method
    // source, dispatcher.
    return newInstance(databaseProvider.get(), paymentCardDatabaseSourceProvider.get(), paymentMethodDatabaseSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static SetCurrentPaymentMethodTransaction_Factory create(
      Provider<Database> databaseProvider,
      Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // A static alternative to the constructor. The providers are stored but not read until get().
    return new SetCurrentPaymentMethodTransaction_Factory(databaseProvider, paymentCardDatabaseSourceProvider, paymentMethodDatabaseSourceProvider, ioDispatcherProvider);
  }

  /**
   * Used by get() and open to callers that hold the dependencies already, so both routes construct
   * the transaction identically.
   */
  public static SetCurrentPaymentMethodTransaction newInstance(Database database,
      PaymentCardDatabaseSource paymentCardDatabaseSource,
      PaymentMethodDatabaseSource paymentMethodDatabaseSource, CoroutineDispatcher ioDispatcher) {
    return new SetCurrentPaymentMethodTransaction(database, paymentCardDatabaseSource, paymentMethodDatabaseSource, ioDispatcher);
  }
}
