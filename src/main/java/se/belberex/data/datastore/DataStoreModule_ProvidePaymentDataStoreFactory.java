/*
 * Supplies the payment DataStore for dependency injection by passing a Context from the stored
 * provider to DataStoreModule.INSTANCE.
 */
package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvidePaymentDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvidePaymentDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    // The Context provider is read on every call, before the module is invoked.
    return providePaymentDataStore(contextProvider.get());
  }

  /**
   * Only wraps the provider. No Context is requested until get() runs.
   */
  public static DataStoreModule_ProvidePaymentDataStoreFactory create(Provider<Context> contextProvider) {
    return new DataStoreModule_ProvidePaymentDataStoreFactory(contextProvider);
  }

  public static DataStore providePaymentDataStore(Context context) {
    // Holds no store itself, since every get() calls the module anew. The returned value goes
    // through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.providePaymentDataStore(context));
  }
}
