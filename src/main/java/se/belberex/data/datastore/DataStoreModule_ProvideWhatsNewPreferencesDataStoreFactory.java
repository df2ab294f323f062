package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideWhatsNewPreferencesDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory(contextProvider);
  }

  public static DataStore provideWhatsNewPreferencesDataStore(Context context) {
    // This factory caches nothing, because the module is called on each request with a newly
    // provided Context. The value is routed through Preconditions.checkNotNull before return.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.provideWhatsNewPreferencesDataStore(context));
  }
}
