/*
 * Builds PaymentApiSource objects for Dagger. get() pulls a Retrofit and an IO CoroutineDispatcher
 * from their providers on every call and passes them to newInstance, which runs the constructor.
 * create wraps a pair of providers in a new factory.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentApiSource_Factory implements Provider<PaymentApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PaymentApiSource_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PaymentApiSource get() {
    return newInstance(retrofitProvider.get(), ioDispatcherProvider.get());
  }

  public static PaymentApiSource_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PaymentApiSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  /**
   * Callable without providers when both values are already available.
   */
  public static PaymentApiSource newInstance(Retrofit retrofit, CoroutineDispatcher ioDispatcher) {
    return new PaymentApiSource(retrofit, ioDispatcher);
  }
}
