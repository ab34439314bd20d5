/*
 * Supplies the socket timeout as an Integer by resolving a Context and calling
 * NetworkModule.provideSocketTimeout, which returns a primitive int that get boxes. A primitive
 * needs no null check. Its type matches the socket-timeout Provider<Integer> that the OkHttpClient
 * factory receives just before the connection timeout.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideSocketTimeoutFactory implements Factory<Integer> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSocketTimeoutFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return provideSocketTimeout(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSocketTimeoutFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSocketTimeoutFactory(module, contextProvider);
  }

  public static int provideSocketTimeout(NetworkModule instance, Context context) {
    return instance.provideSocketTimeout(context);
  }
}
