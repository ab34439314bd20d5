/*
 * Supplies a Navigator from the module with no other inputs, and throws NullPointerException if
 * the module returns null.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.payments.utils.navigator.Navigator;

public final class CampusDigitalPaymentsModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final CampusDigitalPaymentsModule module;

  public CampusDigitalPaymentsModule_ProvideNavigatorFactory(CampusDigitalPaymentsModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    // Goes through the static helper, so the null check lives in one place for both the instance
    // path and the static path.
    return provideNavigator(module);
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static CampusDigitalPaymentsModule_ProvideNavigatorFactory create(
      CampusDigitalPaymentsModule module) {
    return new CampusDigitalPaymentsModule_ProvideNavigatorFactory(module);
  }

  public static Navigator provideNavigator(CampusDigitalPaymentsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
