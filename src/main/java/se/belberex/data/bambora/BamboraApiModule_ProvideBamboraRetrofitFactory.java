/*
 * Supplies the Retrofit for the Bambora API by combining an OkHttpClient, a BamboraEnvironment and
 * a Moshi inside the module's provideBamboraRetrofit. Its inputs match the types produced by this
 * package's HTTP-client, environment and Moshi factories.
 */
package se.belberex.data.bambora;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import config.BamboraEnvironment;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Produces a Retrofit from an OkHttpClient, a BamboraEnvironment and a Moshi. Each is fetched
 * again from its provider on every get().
 */
public final class BamboraApiModule_ProvideBamboraRetrofitFactory implements Factory<Retrofit> {
  private final Provider clientProvider;

  private final Provider environmentProvider;

  private final Provider moshiProvider;

  public BamboraApiModule_ProvideBamboraRetrofitFactory(
      Provider clientProvider,
      Provider environmentProvider,
      Provider moshiProvider) {
    this.clientProvider = clientProvider;
    this.environmentProvider = environmentProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The argument order is client, environment, Moshi, as in the constructor. If a provider
    // yields the wrong type, its cast throws ClassCastException.
    return provideBamboraRetrofit((OkHttpClient) clientProvider.get(), (BamboraEnvironment) environmentProvider.get(), (Moshi) moshiProvider.get());
  }

  public static BamboraApiModule_ProvideBamboraRetrofitFactory create(
      Provider clientProvider,
      Provider environmentProvider,
      Provider moshiProvider) {
    return new BamboraApiModule_ProvideBamboraRetrofitFactory(clientProvider, environmentProvider, moshiProvider);
  }

  public static Retrofit provideBamboraRetrofit(
      OkHttpClient client,
      BamboraEnvironment environment,
      Moshi moshi) {
    // A null Retrofit from the module ends in NullPointerException here, so it never reaches the
    // code being injected.
    return (Retrofit) Preconditions.checkNotNullFromProvides(BamboraApiModule.INSTANCE.provideBamboraRetrofit(client, environment, moshi));
  }
}
