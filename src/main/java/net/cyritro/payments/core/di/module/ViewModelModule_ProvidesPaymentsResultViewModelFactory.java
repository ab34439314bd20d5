/*
 * Supplies a PaymentResultViewModel by calling ViewModelModule's no-argument provides method;
 * having no dependencies, the factory holds only the module.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.payments.features.paymenterror.presentation.PaymentResultViewModel;

public final class ViewModelModule_ProvidesPaymentsResultViewModelFactory implements Factory<PaymentResultViewModel> {
  private final ViewModelModule module;

  public ViewModelModule_ProvidesPaymentsResultViewModelFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public PaymentResultViewModel get() {
    // Every get goes through the static helper, which invokes the module afresh and throws a
    // NullPointerException on a null result; no instance is kept between calls.
    return providesPaymentsResultViewModel(module);
  }

  public static ViewModelModule_ProvidesPaymentsResultViewModelFactory create(
      ViewModelModule module) {
    return new ViewModelModule_ProvidesPaymentsResultViewModelFactory(module);
  }

  public static PaymentResultViewModel providesPaymentsResultViewModel(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentsResultViewModel());
  }
}
