package se.belberex.data.bambora;

import inject.ConfigSource;

import network.RestClient;

import com.squareup.moshi.Moshi;

import config.BamboraEnvironment;

import checks.ClassResolver;

import okhttp3.OkHttpClient;

/**
 * Produces a RestClient from an OkHttpClient, a BamboraEnvironment and a Moshi. Each is fetched
 * again from its provider on every get().
 */
public final class BamboraApiModule_ProvideBamboraRetrofitFactory implements ConfigSource {
  private final ConfigSource clientProvider;

  private final ConfigSource environmentProvider;

  private final ConfigSource moshiProvider;

  public BamboraApiModule_ProvideBamboraRetrofitFactory(
      ConfigSource clientProvider,
      ConfigSource environmentProvider,
      ConfigSource moshiProvider) {
    this.clientProvider = clientProvider;
    this.environmentProvider = environmentProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RestClient get() {
    // The three providers share one declared type, so their order in create() decides what each
    // cast sees. A mismatch throws ClassCastException.
    return provideBamboraRetrofit((OkHttpClient) clientProvider.get(), (BamboraEnvironment) environmentProvider.get(), (Moshi) moshiProvider.get());
  }

  public static BamboraApiModule_ProvideBamboraRetrofitFactory create(
      ConfigSource clientProvider,
      ConfigSource environmentProvider,
      ConfigSource moshiProvider) {
    return new BamboraApiModule_ProvideBamboraRetrofitFactory(clientProvider, environmentProvider, moshiProvider);
  }

  public static RestClient provideBamboraRetrofit(
      OkHttpClient client,
      BamboraEnvironment environment,
      Moshi moshi) {
    return (RestClient) ClassResolver.checkNotNull(BamboraApiModule.INSTANCE.provideBamboraRetrofit(client, environment, moshi));
  }
}
