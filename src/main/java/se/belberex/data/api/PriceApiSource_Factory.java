/*
 * Builds PriceApiSource objects for Dagger. get() reads retrofitProvider on each call and gives
 * the Retrofit to newInstance, which calls the constructor.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PriceApiSource_Factory implements Provider<PriceApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  public PriceApiSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PriceApiSource get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Produces a new factory on every call.
   */
  public static PriceApiSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new PriceApiSource_Factory(retrofitProvider);
  }

  public static PriceApiSource newInstance(Retrofit retrofit) {
    return new PriceApiSource(retrofit);
  }
}
