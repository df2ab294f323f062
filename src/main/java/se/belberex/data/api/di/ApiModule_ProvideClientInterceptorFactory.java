/*
 * Supplies a client Interceptor for Dagger by passing a ClientDataHolder, Environment, AppInfo and
 * FeatureMatcher to ApiModule.INSTANCE.provideClientInterceptor. Unlike the ClientInterceptor
 * factory, it takes an Environment in place of a client id string. get() reads the four providers
 * on every call, and the static method accepts ready objects.
 */
package se.belberex.data.api.di;

import javax.inject.Provider;

import config.Environment;
import config.AppInfo;

import se.belberex.data.api.holder.ClientDataHolder;

import feature.FeatureMatcher;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideClientInterceptorFactory implements Provider<Interceptor> {
  private final Provider<ClientDataHolder> clientDataHolderProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<FeatureMatcher> featureFlagsProvider;

  public ApiModule_ProvideClientInterceptorFactory(
      Provider<ClientDataHolder> clientDataHolderProvider,
      Provider<Environment> environmentProvider, Provider<AppInfo> appInfoProvider,
      Provider<FeatureMatcher> featureFlagsProvider) {
    this.clientDataHolderProvider = clientDataHolderProvider;
    this.environmentProvider = environmentProvider;
    this.appInfoProvider = appInfoProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Interceptor get() {
    // The argument order is holder, environment, app info, feature matcher. All four types differ,
    // so a swap would not compile.
    return provideClientInterceptor(clientDataHolderProvider.get(), environmentProvider.get(), appInfoProvider.get(), featureFlagsProvider.get());
  }

  public static ApiModule_ProvideClientInterceptorFactory create(
      Provider<ClientDataHolder> clientDataHolderProvider,
      Provider<Environment> environmentProvider, Provider<AppInfo> appInfoProvider,
      Provider<FeatureMatcher> featureFlagsProvider) {
    return new ApiModule_ProvideClientInterceptorFactory(clientDataHolderProvider, environmentProvider, appInfoProvider, featureFlagsProvider);
  }

  public static Interceptor provideClientInterceptor(ClientDataHolder clientDataHolder,
      Environment environment, AppInfo appInfo, FeatureMatcher featureFlags) {
    // Turns a null result from ApiModule into an exception.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClientInterceptor(clientDataHolder, environment, appInfo, featureFlags));
  }
}
