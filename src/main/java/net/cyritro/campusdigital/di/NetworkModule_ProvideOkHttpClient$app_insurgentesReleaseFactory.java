/*
 * Builds the OkHttpClient binding from four inputs: a Context, an HttpLoggingInterceptor, and two
 * Integer timeouts, one for sockets and one for connections. get resolves each provider in
 * argument order and passes the results to NetworkModule's provide method, whose returned client
 * must be non-null. The client it yields is the type the Retrofit factory's Provider<OkHttpClient>
 * expects.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClient$app_insurgentesReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Integer> socketTimeoutProvider;

  private final Provider<Integer> connectionTimeoutProvider;

  public NetworkModule_ProvideOkHttpClient$app_insurgentesReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> socketTimeoutProvider, Provider<Integer> connectionTimeoutProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.socketTimeoutProvider = socketTimeoutProvider;
    this.connectionTimeoutProvider = connectionTimeoutProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both Integer providers are unboxed into int parameters here, so a null from either throws
    // NullPointerException before the module is called. Socket timeout comes before connection
    // timeout. Because both are Integer, swapping the two providers in the constructor would
    // silently swap the values.
    return provideOkHttpClient$app_insurgentesRelease(module, contextProvider.get(), loggingInterceptorProvider.get(), socketTimeoutProvider.get(), connectionTimeoutProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$app_insurgentesReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Integer> socketTimeoutProvider, Provider<Integer> connectionTimeoutProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_insurgentesReleaseFactory(module, contextProvider, loggingInterceptorProvider, socketTimeoutProvider, connectionTimeoutProvider);
  }

  public static OkHttpClient provideOkHttpClient$app_insurgentesRelease(NetworkModule instance,
      Context context, HttpLoggingInterceptor loggingInterceptor, int socketTimeout,
      int connectionTimeout) {
    // A null client from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$app_insurgentesRelease(context, loggingInterceptor, socketTimeout, connectionTimeout));
  }
}
