/*
 * Supplies the shared OkHttpClient.Builder for Dagger from a Context, three interceptors and an
 * Environment, through ApiModule.INSTANCE.provideBaseHttpClient. get() reads all five providers on
 * every call. The builder it returns is the input that both the authorized and the unauthorized
 * client factories take.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import android.content.Context;

import config.Environment;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideBaseHttpClientFactory implements Provider<OkHttpClient.Builder> {
  private final Provider<Context> contextProvider;

  /**
   * The three Interceptor providers share one type and differ only by position, from this field
   * down to clientInterceptorProvider.
   */
  private final Provider<Interceptor> networkInterceptorProvider;

  private final Provider<Interceptor> errorInterceptorProvider;

  private final Provider<Interceptor> clientInterceptorProvider;

  private final Provider<Environment> environmentProvider;

  public ApiModule_ProvideBaseHttpClientFactory(Provider<Context> contextProvider,
      Provider<Interceptor> networkInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> clientInterceptorProvider,
      Provider<Environment> environmentProvider) {
    this.contextProvider = contextProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.clientInterceptorProvider = clientInterceptorProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The order network, error, client must match ApiModule's parameters. Swapping two Interceptor
    // arguments still compiles but would pass each interceptor into the wrong slot.
    return provideBaseHttpClient(contextProvider.get(), networkInterceptorProvider.get(), errorInterceptorProvider.get(), clientInterceptorProvider.get(), environmentProvider.get());
  }

  public static ApiModule_ProvideBaseHttpClientFactory create(Provider<Context> contextProvider,
      Provider<Interceptor> networkInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> clientInterceptorProvider,
      Provider<Environment> environmentProvider) {
    return new ApiModule_ProvideBaseHttpClientFactory(contextProvider, networkInterceptorProvider, errorInterceptorProvider, clientInterceptorProvider, environmentProvider);
  }

  public static OkHttpClient.Builder provideBaseHttpClient(Context context,
      Interceptor networkInterceptor, Interceptor errorInterceptor, Interceptor clientInterceptor,
      Environment environment) {
    // The result is null-checked, so a null builder from ApiModule fails here with an exception.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBaseHttpClient(context, networkInterceptor, errorInterceptor, clientInterceptor, environment));
  }
}
