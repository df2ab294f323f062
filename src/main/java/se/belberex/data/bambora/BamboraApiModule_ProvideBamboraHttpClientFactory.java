package se.belberex.data.bambora;

import inject.ConfigSource;

import android.content.Context;

import config.AppInfo;

import checks.ClassResolver;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the Bambora OkHttpClient from five providers. All five are typed only as ConfigSource, so
 * the compiler cannot catch them being passed in the wrong order.
 */
public final class BamboraApiModule_ProvideBamboraHttpClientFactory implements ConfigSource {
  private final ConfigSource contextProvider;

  private final ConfigSource appInfoProvider;

  private final ConfigSource networkInterceptorProvider;

  private final ConfigSource errorInterceptorProvider;

  private final ConfigSource clientInterceptorProvider;

  public BamboraApiModule_ProvideBamboraHttpClientFactory(
      ConfigSource contextProvider,
      ConfigSource appInfoProvider,
      ConfigSource networkInterceptorProvider,
      ConfigSource errorInterceptorProvider,
      ConfigSource clientInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.clientInterceptorProvider = clientInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every provider is read on each call. A wrong non-interceptor provider throws
    // ClassCastException here, but swapping the three interceptor providers passes these casts
    // unnoticed.
    return provideBamboraHttpClient(
        (Context) contextProvider.get(),
        (AppInfo) appInfoProvider.get(),
        (Interceptor) networkInterceptorProvider.get(),
        (Interceptor) errorInterceptorProvider.get(),
        (Interceptor) clientInterceptorProvider.get());
  }

  public static BamboraApiModule_ProvideBamboraHttpClientFactory create(
      ConfigSource contextProvider,
      ConfigSource appInfoProvider,
      ConfigSource networkInterceptorProvider,
      ConfigSource errorInterceptorProvider,
      ConfigSource clientInterceptorProvider) {
    return new BamboraApiModule_ProvideBamboraHttpClientFactory(
        contextProvider,
        appInfoProvider,
        networkInterceptorProvider,
        errorInterceptorProvider,
        clientInterceptorProvider);
  }

  /**
   * The three interceptors reach the module as separate parameters, so their order must match
   * BamboraApiModule.provideBamboraHttpClient.
   */
  public static OkHttpClient provideBamboraHttpClient(
      Context context,
      AppInfo appInfo,
      Interceptor networkInterceptor,
      Interceptor errorInterceptor,
      Interceptor clientInterceptor) {
    return (OkHttpClient) ClassResolver.checkNotNull(
        BamboraApiModule.INSTANCE.provideBamboraHttpClient(
            context, appInfo, networkInterceptor, errorInterceptor, clientInterceptor));
  }
}
