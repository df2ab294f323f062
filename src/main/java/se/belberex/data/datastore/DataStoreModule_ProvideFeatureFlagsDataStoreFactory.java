package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideFeatureFlagsDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideFeatureFlagsDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideFeatureFlagsDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvideFeatureFlagsDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideFeatureFlagsDataStoreFactory(contextProvider);
  }

  public static DataStore provideFeatureFlagsDataStore(Context context) {
    // Each get() fetches a Context and calls the module again, so no store is held here. The
    // module's result passes through Preconditions.checkNotNull first.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.provideFeatureFlagsDataStore(context));
  }
}
