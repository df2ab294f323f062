/*
 * Builds StatusMessageApiSource objects for Dagger. Each get() call asks both stored providers for
 * a Retrofit and an IO CoroutineDispatcher, then passes them in that order to newInstance, which
 * runs the constructor. create returns a new factory around the given providers.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StatusMessageApiSource_Factory implements Provider<StatusMessageApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public StatusMessageApiSource_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StatusMessageApiSource get() {
    return newInstance(retrofitProvider.get(), ioDispatcherProvider.get());
  }

  public static StatusMessageApiSource_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StatusMessageApiSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  /**
   * Lets code that already holds both dependencies build the source directly.
   */
  public static StatusMessageApiSource newInstance(Retrofit retrofit,
      CoroutineDispatcher ioDispatcher) {
    return new StatusMessageApiSource(retrofit, ioDispatcher);
  }
}
