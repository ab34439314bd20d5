/*
 * Exposes the module's host String to the graph by calling getHost on each request.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;

public final class NetworkModule_GetHostFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_GetHostFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getHost(module);
  }

  public static NetworkModule_GetHostFactory create(NetworkModule module) {
    return new NetworkModule_GetHostFactory(module);
  }

  public static String getHost(NetworkModule instance) {
    // Unlike the checked factories, this returns the result without a null check, so a null host
    // reaches consumers as it is.
    return instance.getHost();
  }
}
