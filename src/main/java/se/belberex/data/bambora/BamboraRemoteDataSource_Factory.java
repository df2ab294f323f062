package se.belberex.data.bambora;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new BamboraRemoteDataSource on each get(). Whether the RestClient and Dispatcher are
 * shared depends on their providers.
 */
public final class BamboraRemoteDataSource_Factory implements Provider {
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
    // The first provider must yield a RestClient and the second a Dispatcher, or the cast throws.
    return newInstance((RestClient) retrofitProvider.get(), (Dispatcher) ioDispatcherProvider.get());
  }

  public static BamboraRemoteDataSource_Factory create(
      Provider retrofitProvider,
      Provider ioDispatcherProvider) {
    return new BamboraRemoteDataSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  public static BamboraRemoteDataSource newInstance(RestClient retrofit, Dispatcher ioDispatcher) {
    return new BamboraRemoteDataSource(retrofit, ioDispatcher);
  }
}
