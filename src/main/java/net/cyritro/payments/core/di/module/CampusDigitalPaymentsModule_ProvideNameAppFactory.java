/*
 * Derives an app name String from a Context. get() pulls a Context from its provider, then hands
 * it and the module to the static provideNameApp, which calls the module method and rejects a null
 * result.
 */
package net.cyritro.payments.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CampusDigitalPaymentsModule_ProvideNameAppFactory implements Factory<String> {
  private final CampusDigitalPaymentsModule module;

  private final Provider<Context> contextProvider;

  public CampusDigitalPaymentsModule_ProvideNameAppFactory(CampusDigitalPaymentsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context provider is resolved on every call, before the module method runs, and nothing
    // is cached.
    return provideNameApp(module, contextProvider.get());
  }

  public static CampusDigitalPaymentsModule_ProvideNameAppFactory create(
      CampusDigitalPaymentsModule module, Provider<Context> contextProvider) {
    return new CampusDigitalPaymentsModule_ProvideNameAppFactory(module, contextProvider);
  }

  public static String provideNameApp(CampusDigitalPaymentsModule instance, Context context) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNameApp(context));
  }
}
