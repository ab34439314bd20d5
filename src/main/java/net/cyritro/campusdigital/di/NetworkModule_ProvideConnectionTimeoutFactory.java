/*
 * Supplies the connection timeout as a boxed Integer by reading a Context and calling
 * NetworkModule.provideConnectionTimeout. Unlike the object factories, no null check applies,
 * because the module returns a primitive int that get autoboxes. Its type matches the
 * connection-timeout Provider<Integer> that the OkHttpClient factory takes.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectionTimeoutFactory implements Factory<Integer> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectionTimeoutFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return provideConnectionTimeout(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectionTimeoutFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectionTimeoutFactory(module, contextProvider);
  }

  public static int provideConnectionTimeout(NetworkModule instance, Context context) {
    return instance.provideConnectionTimeout(context);
  }
}
