package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvidePushDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvidePushDataStoreFactory(ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return providePushDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvidePushDataStoreFactory create(
      ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvidePushDataStoreFactory(contextProvider);
  }

  public static DataStore providePushDataStore(Context context) {
    // Each request calls the module again, so this factory caches nothing. The module's result is
    // passed through ClassResolver.checkNotNull.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.providePushDataStore(context));
  }
}
