/*
 * Supplies the application Context to the Dagger graph by delegating to the module's
 * provideApplicationContext and rejecting a null result.
 */
package net.cyritro.payments.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CampusDigitalPaymentsModule_ProvideApplicationContextFactory implements Factory<Context> {
  /**
   * The module instance that every call reads from, fixed at construction.
   */
  private final CampusDigitalPaymentsModule module;

  public CampusDigitalPaymentsModule_ProvideApplicationContextFactory(
      CampusDigitalPaymentsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // No value is cached here, so each get() calls the module method again.
    return provideApplicationContext(module);
  }

  public static CampusDigitalPaymentsModule_ProvideApplicationContextFactory create(
      CampusDigitalPaymentsModule module) {
    return new CampusDigitalPaymentsModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(CampusDigitalPaymentsModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null Context from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
