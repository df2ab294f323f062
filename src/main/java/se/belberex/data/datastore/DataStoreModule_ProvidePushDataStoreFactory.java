/*
 * Hands the push DataStore to dependency injection by giving each Context from its provider to
 * DataStoreModule.INSTANCE.
 */
package se.belberex.data.datastore;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvidePushDataStoreFactory implements Provider<DataStore> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvidePushDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    // A Context is fetched on every call, before the module runs.
    return providePushDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvidePushDataStoreFactory create(
      Provider<Context> contextProvider) {
    // Stores the provider only. Nothing is resolved until get() is called.
    return new DataStoreModule_ProvidePushDataStoreFactory(contextProvider);
  }

  public static DataStore providePushDataStore(Context context) {
    // Each request calls the module again, so this factory caches nothing. The module's result is
    // passed through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(DataStoreModule.INSTANCE.providePushDataStore(context));
  }
}
