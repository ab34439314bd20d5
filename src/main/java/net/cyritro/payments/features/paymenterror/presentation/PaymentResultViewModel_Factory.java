/*
 * Creates PaymentResultViewModel objects, which need no dependencies.
 */
package net.cyritro.payments.features.paymenterror.presentation;

import dagger.internal.Factory;

public final class PaymentResultViewModel_Factory implements Factory<PaymentResultViewModel> {
  @Override
  public PaymentResultViewModel get() {
    // Each call builds a new view model.
    return newInstance();
  }

  public static PaymentResultViewModel_Factory create() {
    // Every caller gets the same factory. The holder class builds it the first time create runs,
    // and the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static PaymentResultViewModel newInstance() {
    return new PaymentResultViewModel();
  }

  private static final class InstanceHolder {
    private static final PaymentResultViewModel_Factory INSTANCE = new PaymentResultViewModel_Factory();
  }
}
