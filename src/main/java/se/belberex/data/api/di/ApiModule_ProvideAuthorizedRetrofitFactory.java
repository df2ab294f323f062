/*
 * Supplies a Retrofit for Dagger by passing an Environment and an OkHttpClient to
 * ApiModule.INSTANCE.provideAuthorizedRetrofit. Each get() call reads both providers. Its Retrofit
 * type matches the one that the ApiSource factories take.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

import config.Environment;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideAuthorizedRetrofitFactory implements Provider<Retrofit> {
  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideAuthorizedRetrofitFactory(Provider<Environment> environmentProvider,
      Provider<OkHttpClient> clientProvider) {
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideAuthorizedRetrofit(environmentProvider.get(), clientProvider.get());
  }

  public static ApiModule_ProvideAuthorizedRetrofitFactory create(
      Provider<Environment> environmentProvider, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideAuthorizedRetrofitFactory(environmentProvider, clientProvider);
  }

  public static Retrofit provideAuthorizedRetrofit(Environment environment, OkHttpClient client) {
    // Throws rather than returning null if ApiModule gives no Retrofit.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthorizedRetrofit(environment, client));
  }
}
