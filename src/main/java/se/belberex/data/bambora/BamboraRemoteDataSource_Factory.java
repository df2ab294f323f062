package se.belberex.data.bambora;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new BamboraRemoteDataSource on each get(). Whether the Retrofit and Dispatcher are
 * shared depends on their providers.
 */
public final class BamboraRemoteDataSource_Factory implements Factory<BamboraRemoteDataSource> {
  private final Provider retrofitProvider;

  private final Provider ioDispatcherProvider;

  public BamboraRemoteDataSource_Factory(
      Provider retrofitProvider,
      Provider ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BamboraRemoteDataSource get() {
    // The first provider must yield a Retrofit and the second a Dispatcher, or the cast throws.
    return newInstance((Retrofit) retrofitProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static BamboraRemoteDataSource_Factory create(
      Provider retrofitProvider,
      Provider ioDispatcherProvider) {
    return new BamboraRemoteDataSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  public static BamboraRemoteDataSource newInstance(Retrofit retrofit, CoroutineDispatcher ioDispatcher) {
    return new BamboraRemoteDataSource(retrofit, ioDispatcher);
  }
}
