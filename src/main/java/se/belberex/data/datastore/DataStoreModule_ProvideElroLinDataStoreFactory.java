package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvideElroLinDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvideElroLinDataStoreFactory(ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideElroLinDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideElroLinDataStoreFactory create(
      ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvideElroLinDataStoreFactory(contextProvider);
  }

  public static DataStore provideElroLinDataStore(
      Context context) {
    // The module is called on every get(), so this factory keeps no store of its own. The result
    // goes through ClassResolver.checkNotNull before it is returned.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.provideElroLinDataStore(context));
  }
}
