/*
 * Assembles the OkHttpClient from six inputs: the Context, a logging interceptor, the AddHeaders
 * interceptor, a CertificatePinner and two int timeouts. get() resolves each provider in argument
 * order and passes the values to the static helper. The helper calls the module method and throws
 * NullPointerException if it returns null. The Retrofit factory in this package takes an
 * OkHttpClient provider as its only input.
 */
package net.cyritro.payments.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.core.data.api.interceptor.AddHeaders;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AddHeaders> headersInterceptorProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  /**
   * socketTimeoutProvider and connectionTimeoutProvider share the type Provider<Integer>, so the
   * compiler cannot catch them being swapped. The constructor and create both take the socket
   * timeout before the connection timeout.
   */
  private final Provider<Integer> socketTimeoutProvider;

  private final Provider<Integer> connectionTimeoutProvider;

  public NetworkModule_ProvideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AddHeaders> headersInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider,
      Provider<Integer> socketTimeoutProvider, Provider<Integer> connectionTimeoutProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
    this.socketTimeoutProvider = socketTimeoutProvider;
    this.connectionTimeoutProvider = connectionTimeoutProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so the providers are called in parameter
    // order. Each Integer is unboxed to int here, and a null Integer would throw
    // NullPointerException before the module method runs.
    return provideOkHttpClient$campusdigitalpayments_2_3_0_proRelease(module, contextProvider.get(), loggingInterceptorProvider.get(), headersInterceptorProvider.get(), certificatePinnerProvider.get(), socketTimeoutProvider.get(), connectionTimeoutProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AddHeaders> headersInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider,
      Provider<Integer> socketTimeoutProvider, Provider<Integer> connectionTimeoutProvider) {
    // Passes its seven arguments straight through, in the same order as the constructor.
    return new NetworkModule_ProvideOkHttpClient$campusdigitalpayments_2_3_0_proReleaseFactory(module, contextProvider, loggingInterceptorProvider, headersInterceptorProvider, certificatePinnerProvider, socketTimeoutProvider, connectionTimeoutProvider);
  }

  /**
   * The timeouts arrive as int in socket-then-connection order, matching the module method's
   * parameters.
   */
  public static OkHttpClient provideOkHttpClient$campusdigitalpayments_2_3_0_proRelease(
      NetworkModule instance, Context context, HttpLoggingInterceptor loggingInterceptor,
      AddHeaders headersInterceptor, CertificatePinner certificatePinner, int socketTimeout,
      int connectionTimeout) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$campusdigitalpayments_2_3_0_proRelease(context, loggingInterceptor, headersInterceptor, certificatePinner, socketTimeout, connectionTimeout));
  }
}
