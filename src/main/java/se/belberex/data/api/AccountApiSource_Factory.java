/*
 * Builds AccountApiSource objects for Dagger. get() asks retrofitProvider and ioDispatcherProvider
 * for a value on each call and passes the two, in that order, to newInstance, which runs the
 * constructor. create wraps a pair of providers in a new factory.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountApiSource_Factory implements Provider<AccountApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountApiSource_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountApiSource get() {
    return newInstance(retrofitProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountApiSource_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountApiSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold a Retrofit and dispatcher build the source without providers.
   */
  public static AccountApiSource newInstance(Retrofit retrofit,
      CoroutineDispatcher ioDispatcher) {
    return new AccountApiSource(retrofit, ioDispatcher);
  }
}
