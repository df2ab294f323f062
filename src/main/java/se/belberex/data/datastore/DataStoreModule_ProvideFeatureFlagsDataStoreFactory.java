package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvideFeatureFlagsDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvideFeatureFlagsDataStoreFactory(ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideFeatureFlagsDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideFeatureFlagsDataStoreFactory create(
      ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvideFeatureFlagsDataStoreFactory(contextProvider);
  }

  public static DataStore provideFeatureFlagsDataStore(Context context) {
    // Each get() fetches a Context and calls the module again, so no store is held here. The
    // module's result passes through ClassResolver.checkNotNull first.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.provideFeatureFlagsDataStore(context));
  }
}
