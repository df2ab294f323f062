/*
 * Supplies the unauthorized OkHttpClient for Dagger. It passes only an OkHttpClient.Builder, read
 * from its provider on each get() call, to ApiModule.INSTANCE.provideUnauthorizedHttpClient.
 * Unlike the authorized client factory, it takes no auth Interceptor.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideUnauthorizedHttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public ApiModule_ProvideUnauthorizedHttpClientFactory(
      Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideUnauthorizedHttpClient(builderProvider.get());
  }

  public static ApiModule_ProvideUnauthorizedHttpClientFactory create(
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ApiModule_ProvideUnauthorizedHttpClientFactory(builderProvider);
  }

  public static OkHttpClient provideUnauthorizedHttpClient(OkHttpClient.Builder builder) {
    // Throws instead of handing back null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUnauthorizedHttpClient(builder));
  }
}
