/*
 * Supplies the OkHttpClient for Bambora calls: get() pulls a Context, an AppInfo and three
 * Interceptors from their providers and passes them to the module's provideBamboraHttpClient.
 * Nothing is cached here, so the module is asked again on every get() unless the caller wraps this
 * factory.
 */
package se.belberex.data.bambora;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import config.AppInfo;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the Bambora OkHttpClient from five providers. All five are typed only as Provider, so
 * the compiler cannot catch them being passed in the wrong order.
 */
public final class BamboraApiModule_ProvideBamboraHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider contextProvider;

  private final Provider appInfoProvider;

  /**
   * Its value reaches the module as the third argument, after the Context and the AppInfo.
   */
  private final Provider networkInterceptorProvider;

  private final Provider errorInterceptorProvider;

  private final Provider clientInterceptorProvider;

  public BamboraApiModule_ProvideBamboraHttpClientFactory(
      Provider contextProvider,
      Provider appInfoProvider,
      Provider networkInterceptorProvider,
      Provider errorInterceptorProvider,
      Provider clientInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.clientInterceptorProvider = clientInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments reach the module by position as network, error, then client interceptor. All
    // three are cast to the same Interceptor type, so a mix-up among them still compiles and runs
    // without an exception.
    return provideBamboraHttpClient(
        (Context) contextProvider.get(),
        (AppInfo) appInfoProvider.get(),
        (Interceptor) networkInterceptorProvider.get(),
        (Interceptor) errorInterceptorProvider.get(),
        (Interceptor) clientInterceptorProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static BamboraApiModule_ProvideBamboraHttpClientFactory create(
      Provider contextProvider,
      Provider appInfoProvider,
      Provider networkInterceptorProvider,
      Provider errorInterceptorProvider,
      Provider clientInterceptorProvider) {
    return new BamboraApiModule_ProvideBamboraHttpClientFactory(
        contextProvider,
        appInfoProvider,
        networkInterceptorProvider,
        errorInterceptorProvider,
        clientInterceptorProvider);
  }

  public static OkHttpClient provideBamboraHttpClient(
      Context context,
      AppInfo appInfo,
      Interceptor networkInterceptor,
      Interceptor errorInterceptor,
      Interceptor clientInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands back a null client.
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(
        BamboraApiModule.INSTANCE.provideBamboraHttpClient(
            context, appInfo, networkInterceptor, errorInterceptor, clientInterceptor));
  }
}
