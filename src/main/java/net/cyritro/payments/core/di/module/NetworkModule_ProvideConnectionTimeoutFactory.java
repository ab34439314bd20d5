/*
 * Supplies the connection timeout as a boxed Integer, which the module computes with the Context
 * as input.
 */
package net.cyritro.payments.core.di.module;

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
    // The int from the static method is autoboxed to satisfy Factory<Integer>, and the Context
    // provider is resolved anew on each call.
    return provideConnectionTimeout(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectionTimeoutFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectionTimeoutFactory(module, contextProvider);
  }

  /**
   * Returns a primitive int, so no null check is needed.
   */
  public static int provideConnectionTimeout(NetworkModule instance, Context context) {
    return instance.provideConnectionTimeout(context);
  }
}
