/*
 * Supplies the authentication Interceptor for Dagger by passing an AuthDataHolder, an
 * AuthRefreshManager and an AuthLogoutManager to ApiModule.INSTANCE.provideAuthInterceptor. get()
 * pulls all three from their providers on every call, and the static provideAuthInterceptor takes
 * ready objects directly. The result feeds the authorized OkHttpClient factory, which takes an
 * Interceptor provider.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import se.belberex.data.api.holder.AuthDataHolder;

import se.belberex.data.api.session.AuthRefreshManager;
import se.belberex.data.api.session.AuthLogoutManager;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideAuthInterceptorFactory implements Provider<Interceptor> {
  private final Provider<AuthDataHolder> authDataHolderProvider;

  private final Provider<AuthRefreshManager> authRefreshManagerProvider;

  private final Provider<AuthLogoutManager> authLogoutManagerProvider;

  public ApiModule_ProvideAuthInterceptorFactory(Provider<AuthDataHolder> authDataHolderProvider,
      Provider<AuthRefreshManager> authRefreshManagerProvider,
      Provider<AuthLogoutManager> authLogoutManagerProvider) {
    this.authDataHolderProvider = authDataHolderProvider;
    this.authRefreshManagerProvider = authRefreshManagerProvider;
    this.authLogoutManagerProvider = authLogoutManagerProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthInterceptor(authDataHolderProvider.get(), authRefreshManagerProvider.get(), authLogoutManagerProvider.get());
  }

  public static ApiModule_ProvideAuthInterceptorFactory create(
      Provider<AuthDataHolder> authDataHolderProvider,
      Provider<AuthRefreshManager> authRefreshManagerProvider,
      Provider<AuthLogoutManager> authLogoutManagerProvider) {
    return new ApiModule_ProvideAuthInterceptorFactory(authDataHolderProvider, authRefreshManagerProvider, authLogoutManagerProvider);
  }

  public static Interceptor provideAuthInterceptor(AuthDataHolder authDataHolder,
      AuthRefreshManager authRefreshManager, AuthLogoutManager authLogoutManager) {
    // checkNotNullFromProvides throws if ApiModule returns null, so callers receive either a
    // non-null Interceptor or an exception, never null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthInterceptor(authDataHolder, authRefreshManager, authLogoutManager));
  }
}
