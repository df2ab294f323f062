/*
 * Builds LocationApiSource objects for Dagger. Every get() call reads retrofitProvider once and
 * passes the Retrofit to newInstance, which calls the one-argument constructor.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocationApiSource_Factory implements Provider<LocationApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  public LocationApiSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationApiSource get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Returns a new factory per call, with no caching.
   */
  public static LocationApiSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LocationApiSource_Factory(retrofitProvider);
  }

  public static LocationApiSource newInstance(Retrofit retrofit) {
    return new LocationApiSource(retrofit);
  }
}
