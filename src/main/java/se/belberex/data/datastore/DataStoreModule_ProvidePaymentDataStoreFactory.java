package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvidePaymentDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvidePaymentDataStoreFactory(ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return providePaymentDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvidePaymentDataStoreFactory create(ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvidePaymentDataStoreFactory(contextProvider);
  }

  public static DataStore providePaymentDataStore(Context context) {
    // Holds no store itself, since every get() calls the module anew. The returned value goes
    // through ClassResolver.checkNotNull.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.providePaymentDataStore(context));
  }
}
