/*
 * Supplies the socket timeout as a boxed Integer, which the module computes with the Context as
 * input.
 */
package net.cyritro.payments.core.di.module;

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
    // Autoboxes the int result. Nothing is cached, so a value that depends on the Context is
    // recomputed on each call.
    return provideSocketTimeout(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSocketTimeoutFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSocketTimeoutFactory(module, contextProvider);
  }

  /**
   * Primitive return, so no null check.
   */
  public static int provideSocketTimeout(NetworkModule instance, Context context) {
    return instance.provideSocketTimeout(context);
  }
}
