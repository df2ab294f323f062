package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideUserPreferencesDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideUserPreferencesDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideUserPreferencesDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideUserPreferencesDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideUserPreferencesDataStoreFactory(contextProvider);
  }

  public static DataStore provideUserPreferencesDataStore(Context context) {
    // Every get() fetches a fresh Context and calls the module again, so this factory holds no
    // store. The result passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.provideUserPreferencesDataStore(context));
  }
}
