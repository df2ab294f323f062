/*
 * Builds DeviceApiSource objects for Dagger. get() takes a Retrofit from retrofitProvider on each
 * call and hands it to newInstance, which runs the constructor.
 */
package se.belberex.data.api;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceApiSource_Factory implements Provider<DeviceApiSource> {
  private final Provider<Retrofit> retrofitProvider;

  public DeviceApiSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceApiSource get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Each call makes a new factory around the given provider.
   */
  public static DeviceApiSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceApiSource_Factory(retrofitProvider);
  }

  public static DeviceApiSource newInstance(Retrofit retrofit) {
    return new DeviceApiSource(retrofit);
  }
}
