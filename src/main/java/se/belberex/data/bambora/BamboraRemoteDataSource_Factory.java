package se.belberex.data.bambora;

import inject.ConfigSource;

import network.RestClient;

import dispatch.Dispatcher;

/**
 * Builds a new BamboraRemoteDataSource on each get(). Whether the RestClient and Dispatcher are
 * shared depends on their providers.
 */
public final class BamboraRemoteDataSource_Factory implements ConfigSource {
  private final ConfigSource retrofitProvider;

  private final ConfigSource ioDispatcherProvider;

  public BamboraRemoteDataSource_Factory(
      ConfigSource retrofitProvider,
      ConfigSource ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BamboraRemoteDataSource get() {
    // The first provider must yield a RestClient and the second a Dispatcher, or the cast throws.
    return newInstance((RestClient) retrofitProvider.get(), (Dispatcher) ioDispatcherProvider.get());
  }

  public static BamboraRemoteDataSource_Factory create(
      ConfigSource retrofitProvider,
      ConfigSource ioDispatcherProvider) {
    return new BamboraRemoteDataSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  public static BamboraRemoteDataSource newInstance(RestClient retrofit, Dispatcher ioDispatcher) {
    return new BamboraRemoteDataSource(retrofit, ioDispatcher);
  }
}
