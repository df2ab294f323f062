/*
 * Supplies a new SavePaymentMethodTransaction on each get(), built from the current values of four
 * stored providers: the database, the payment card and payment method sources, and a coroutine
 * dispatcher. The only state is the four provider references, which are set once in the
 * constructor and never changed.
 */
package se.belberex.data.database.transaction;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.belberex.data.database.Database;
import se.belberex.data.database.PaymentCardDatabaseSource;
import se.belberex.data.database.PaymentMethodDatabaseSource;

public final class SavePaymentMethodTransaction_Factory implements Provider<SavePaymentMethodTransaction> {
  private final Provider<Database> databaseProvider;

  private final Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider;

  private final Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SavePaymentMethodTransaction_Factory(Provider<Database> databaseProvider,
      Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.paymentCardDatabaseSourceProvider = paymentCardDatabaseSourceProvider;
    this.paymentMethodDatabaseSourceProvider = paymentMethodDatabaseSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SavePaymentMethodTransaction get() {
    // Each call reads all four providers again. A provider that returns new objects therefore
    // gives each transaction its own dependencies.
    return newInstance(databaseProvider.get(), paymentCardDatabaseSourceProvider.get(), paymentMethodDatabaseSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static SavePaymentMethodTransaction_Factory create(
      Provider<Database> databaseProvider,
      Provider<PaymentCardDatabaseSource> paymentCardDatabaseSourceProvider,
      Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Only wraps the given providers. Nothing is requested from them at this point.
    return new SavePaymentMethodTransaction_Factory(databaseProvider, paymentCardDatabaseSourceProvider, paymentMethodDatabaseSourceProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the transaction directly from values the caller already holds. get() delegates here
   * after resolving its providers.
   */
  public static SavePaymentMethodTransaction newInstance(Database database,
      PaymentCardDatabaseSource paymentCardDatabaseSource,
      PaymentMethodDatabaseSource paymentMethodDatabaseSource, CoroutineDispatcher ioDispatcher) {
    return new SavePaymentMethodTransaction(database, paymentCardDatabaseSource, paymentMethodDatabaseSource, ioDispatcher);
  }
}
