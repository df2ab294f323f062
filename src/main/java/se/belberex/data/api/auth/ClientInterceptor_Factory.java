/*
 * Builds ClientInterceptor objects for Dagger. get() reads all four stored providers on each call,
 * namely the client data holder, the client id string, the app info and the feature matcher. It
 * passes them to newInstance, which calls the constructor with the same four values. create wraps
 * four providers in a new factory, and newInstance lets callers that already hold the values skip
 * the providers.
 */
package se.belberex.data.api.auth;

import javax.inject.Provider;

import se.belberex.data.api.holder.ClientDataHolder;

import config.AppInfo;

import feature.FeatureMatcher;

public final class ClientInterceptor_Factory implements Provider<ClientInterceptor> {
  private final Provider<ClientDataHolder> clientDataHolderProvider;

  /**
   * Typed only as String, so the compiler accepts any String provider here. The one wired in
   * decides which id the interceptor gets.
   */
  private final Provider<String> clientIdProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<FeatureMatcher> featureFlagsProvider;

  public ClientInterceptor_Factory(Provider<ClientDataHolder> clientDataHolderProvider,
      Provider<String> clientIdProvider, Provider<AppInfo> appInfoProvider,
      Provider<FeatureMatcher> featureFlagsProvider) {
    this.clientDataHolderProvider = clientDataHolderProvider;
    this.clientIdProvider = clientIdProvider;
    this.appInfoProvider = appInfoProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ClientInterceptor get() {
    // The argument order must match the constructor, and the types differ, so a swap would not
    // compile except between String values.
    return newInstance(clientDataHolderProvider.get(), clientIdProvider.get(), appInfoProvider.get(), featureFlagsProvider.get());
  }

  public static ClientInterceptor_Factory create(
      Provider<ClientDataHolder> clientDataHolderProvider, Provider<String> clientIdProvider,
      Provider<AppInfo> appInfoProvider, Provider<FeatureMatcher> featureFlagsProvider) {
    return new ClientInterceptor_Factory(clientDataHolderProvider, clientIdProvider, appInfoProvider, featureFlagsProvider);
  }

  public static ClientInterceptor newInstance(ClientDataHolder clientDataHolder, String clientId,
      AppInfo appInfo, FeatureMatcher featureFlags) {
    return new ClientInterceptor(clientDataHolder, clientId, appInfo, featureFlags);
  }
}
