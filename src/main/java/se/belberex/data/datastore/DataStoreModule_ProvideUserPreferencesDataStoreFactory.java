package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvideUserPreferencesDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvideUserPreferencesDataStoreFactory(
      ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideUserPreferencesDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideUserPreferencesDataStoreFactory create(
      ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvideUserPreferencesDataStoreFactory(contextProvider);
  }

  public static DataStore provideUserPreferencesDataStore(Context context) {
    // Every get() fetches a fresh Context and calls the module again, so this factory holds no
    // store. The result passes through ClassResolver.checkNotNull.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.provideUserPreferencesDataStore(context));
  }
}
