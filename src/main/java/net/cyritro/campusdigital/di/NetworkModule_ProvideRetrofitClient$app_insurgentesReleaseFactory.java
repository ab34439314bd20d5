/*
 * Produces the Retrofit binding by taking an OkHttpClient from its provider and passing it to
 * NetworkModule.provideRetrofitClient. get asks the client provider on each call, so whether
 * Retrofit instances share one HTTP client depends on how that provider is scoped. Both paths end
 * in the same null check, so a null Retrofit from the module throws instead of being injected.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitClient$app_insurgentesReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitClient$app_insurgentesReleaseFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitClient$app_insurgentesRelease(module, clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitClient$app_insurgentesReleaseFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitClient$app_insurgentesReleaseFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofitClient$app_insurgentesRelease(NetworkModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient$app_insurgentesRelease(client));
  }
}
