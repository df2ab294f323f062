/*
 * Builds UserApiSource objects for Dagger. get() fetches a Retrofit and an IO CoroutineDispatcher
 * from their providers on each call and forwards them to newInstance, which calls the constructor.
 * create wraps two providers in a fresh factory.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserApiSource_Factory implements Provider<UserApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UserApiSource_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserApiSource get() {
    return newInstance(retrofitProvider.get(), ioDispatcherProvider.get());
  }

  public static UserApiSource_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserApiSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  /**
   * Usable without providers when both values are at hand.
   */
  public static UserApiSource newInstance(Retrofit retrofit, CoroutineDispatcher ioDispatcher) {
    return new UserApiSource(retrofit, ioDispatcher);
  }
}
