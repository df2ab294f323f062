package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvideUserDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvideUserDataStoreFactory(ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideUserDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideUserDataStoreFactory create(
      ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvideUserDataStoreFactory(contextProvider);
  }

  public static DataStore provideUserDataStore(Context context) {
    // No store is cached here, because the module runs on each get(). Its result goes through
    // ClassResolver.checkNotNull before being handed back.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.provideUserDataStore(context));
  }
}
