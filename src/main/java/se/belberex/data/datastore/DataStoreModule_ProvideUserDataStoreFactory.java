package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideUserDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideUserDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideUserDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideUserDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideUserDataStoreFactory(contextProvider);
  }

  public static DataStore provideUserDataStore(Context context) {
    // No store is cached here, because the module runs on each get(). Its result goes through
    // Preconditions.checkNotNull before being handed back.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.provideUserDataStore(context));
  }
}
