/*
 * Supplies the unauthorized Retrofit for Dagger by passing an Environment and an OkHttpClient to
 * ApiModule.INSTANCE.provideUnauthorizedRetrofit. Both come from providers on every get() call. It
 * has the same shape as the authorized Retrofit factory; the OkHttpClient provider wired in sets
 * which client it receives.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import retrofit2.Retrofit;

import config.Environment;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideUnauthorizedRetrofitFactory implements Provider<Retrofit> {
  private final Provider<Environment> environmentProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideUnauthorizedRetrofitFactory(Provider<Environment> environmentProvider,
      Provider<OkHttpClient> clientProvider) {
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideUnauthorizedRetrofit(environmentProvider.get(), clientProvider.get());
  }

  public static ApiModule_ProvideUnauthorizedRetrofitFactory create(
      Provider<Environment> environmentProvider, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideUnauthorizedRetrofitFactory(environmentProvider, clientProvider);
  }

  public static Retrofit provideUnauthorizedRetrofit(Environment environment, OkHttpClient client) {
    // A null Retrofit from ApiModule raises an exception here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUnauthorizedRetrofit(environment, client));
  }
}
