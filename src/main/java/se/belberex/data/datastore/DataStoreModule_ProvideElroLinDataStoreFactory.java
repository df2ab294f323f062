package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideElroLinDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideElroLinDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideElroLinDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideElroLinDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideElroLinDataStoreFactory(contextProvider);
  }

  public static DataStore provideElroLinDataStore(
      Context context) {
    // The module is called on every get(), so this factory keeps no store of its own. The result
    // goes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.provideElroLinDataStore(context));
  }
}
