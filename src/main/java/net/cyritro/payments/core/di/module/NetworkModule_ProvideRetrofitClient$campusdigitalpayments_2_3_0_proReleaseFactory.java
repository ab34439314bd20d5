/*
 * Builds the Retrofit instance on top of an OkHttpClient. get() takes a client from its provider,
 * passes it to the module method, and throws NullPointerException if the result is null.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * The only network input. Each get() calls it again, so whether one client is reused depends on
   * how that provider was built.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseFactory(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitClient$campusdigitalpayments_2_3_0_proRelease(module, clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitClient$campusdigitalpayments_2_3_0_proReleaseFactory(module, clientProvider);
  }

  /**
   * The static form lets callers that already hold a client get the same null-checked result.
   */
  public static Retrofit provideRetrofitClient$campusdigitalpayments_2_3_0_proRelease(
      NetworkModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient$campusdigitalpayments_2_3_0_proRelease(client));
  }
}
