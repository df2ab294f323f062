/*
 * Builds ActivationApiSource objects for Dagger. Each get() call fetches a Retrofit and an IO
 * CoroutineDispatcher from the stored providers and forwards them to newInstance, which calls the
 * constructor with them in that order. create gives a fresh factory for each pair of providers.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ActivationApiSource_Factory implements Provider<ActivationApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ActivationApiSource_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ActivationApiSource get() {
    return newInstance(retrofitProvider.get(), ioDispatcherProvider.get());
  }

  public static ActivationApiSource_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ActivationApiSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand.
   */
  public static ActivationApiSource newInstance(Retrofit retrofit,
      CoroutineDispatcher ioDispatcher) {
    return new ActivationApiSource(retrofit, ioDispatcher);
  }
}
