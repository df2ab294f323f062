/*
 * Supplies the error Interceptor for Dagger with no dependencies, through
 * ApiModule.INSTANCE.provideErrorInterceptor. get() calls ApiModule anew on each call.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideErrorInterceptorFactory implements Provider<Interceptor> {
  @Override
  public Interceptor get() {
    return provideErrorInterceptor();
  }

  public static ApiModule_ProvideErrorInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideErrorInterceptor() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideErrorInterceptor());
  }

  /**
   * The holder class makes create() return one shared factory, built when create() first runs.
   */
  private static final class InstanceHolder {
    private static final ApiModule_ProvideErrorInterceptorFactory INSTANCE = new ApiModule_ProvideErrorInterceptorFactory();
  }
}
