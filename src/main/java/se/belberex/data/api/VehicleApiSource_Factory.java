/*
 * Builds VehicleApiSource objects for Dagger. get() asks retrofitProvider and ioDispatcherProvider
 * for values on every call and passes them, in that order, to newInstance, which runs the
 * constructor. create makes a new factory per pair of providers.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VehicleApiSource_Factory implements Provider<VehicleApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VehicleApiSource_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.retrofitProvider = retrofitProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VehicleApiSource get() {
    return newInstance(retrofitProvider.get(), ioDispatcherProvider.get());
  }

  public static VehicleApiSource_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VehicleApiSource_Factory(retrofitProvider, ioDispatcherProvider);
  }

  /**
   * Callable directly when the Retrofit and dispatcher already exist.
   */
  public static VehicleApiSource newInstance(Retrofit retrofit,
      CoroutineDispatcher ioDispatcher) {
    return new VehicleApiSource(retrofit, ioDispatcher);
  }
}
