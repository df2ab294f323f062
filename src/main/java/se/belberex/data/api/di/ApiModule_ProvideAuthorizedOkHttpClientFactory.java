/*
 * Supplies an OkHttpClient for Dagger by handing an OkHttpClient.Builder and an auth Interceptor
 * to ApiModule.INSTANCE.provideAuthorizedOkHttpClient. Both come from providers on every get()
 * call. The builder type matches what the base HTTP client factory returns, and the result type
 * matches what the Retrofit factories take.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideAuthorizedOkHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Interceptor> authInterceptorProvider;

  public ApiModule_ProvideAuthorizedOkHttpClientFactory(
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<Interceptor> authInterceptorProvider) {
    this.builderProvider = builderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideAuthorizedOkHttpClient(builderProvider.get(), authInterceptorProvider.get());
  }

  public static ApiModule_ProvideAuthorizedOkHttpClientFactory create(
      Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> authInterceptorProvider) {
    return new ApiModule_ProvideAuthorizedOkHttpClientFactory(builderProvider, authInterceptorProvider);
  }

  public static OkHttpClient provideAuthorizedOkHttpClient(OkHttpClient.Builder builder,
      Interceptor authInterceptor) {
    // A null from ApiModule becomes an exception here instead of a null client.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthorizedOkHttpClient(builder, authInterceptor));
  }
}
