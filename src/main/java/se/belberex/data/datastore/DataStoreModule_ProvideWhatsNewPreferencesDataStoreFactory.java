package se.belberex.data.datastore;

import android.content.Context;

import inject.ConfigSource;

import checks.ClassResolver;

import datastore.DataStore;

public final class DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory implements ConfigSource<DataStore> {
  private final ConfigSource<Context> contextProvider;

  public DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory(
      ConfigSource<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideWhatsNewPreferencesDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory create(
      ConfigSource<Context> contextProvider) {
    return new DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory(contextProvider);
  }

  public static DataStore provideWhatsNewPreferencesDataStore(Context context) {
    // This factory caches nothing, because the module is called on each request with a newly
    // provided Context. The value is routed through ClassResolver.checkNotNull before return.
    return ClassResolver.checkNotNull(DataStoreModule.INSTANCE.provideWhatsNewPreferencesDataStore(context));
  }
}
