/*
 * Builds a PaymentDetailViewModel from a GetPaymentDetailUseCase and a GetPaymentsUrlUseCase
 * through ViewModelModule. The two providers are stored at construction and resolved only inside
 * get, after which the static helper calls the module and enforces a non-null result.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentdetail.domain.GetPaymentDetailUseCase;
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentsUrlUseCase;
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailViewModel;

public final class ViewModelModule_ProvidesPaymentDetailViewModelFactory implements Factory<PaymentDetailViewModel> {
  private final ViewModelModule module;

  private final Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider;

  private final Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider;

  public ViewModelModule_ProvidesPaymentDetailViewModelFactory(ViewModelModule module,
      Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider,
      Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider) {
    this.module = module;
    this.getPaymentDetailUseCaseProvider = getPaymentDetailUseCaseProvider;
    this.getPaymentsUrlUseCaseProvider = getPaymentsUrlUseCaseProvider;
  }

  @Override
  public PaymentDetailViewModel get() {
    // The detail use case is resolved before the URL use case, matching the module parameter
    // order; every call makes a new module invocation with freshly resolved arguments.
    return providesPaymentDetailViewModel(module, getPaymentDetailUseCaseProvider.get(), getPaymentsUrlUseCaseProvider.get());
  }

  public static ViewModelModule_ProvidesPaymentDetailViewModelFactory create(ViewModelModule module,
      Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider,
      Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider) {
    // Creating the factory calls neither provider; the use cases are obtained only when get is
    // first called.
    return new ViewModelModule_ProvidesPaymentDetailViewModelFactory(module, getPaymentDetailUseCaseProvider, getPaymentsUrlUseCaseProvider);
  }

  public static PaymentDetailViewModel providesPaymentDetailViewModel(ViewModelModule instance,
      GetPaymentDetailUseCase getPaymentDetailUseCase,
      GetPaymentsUrlUseCase getPaymentsUrlUseCase) {
    // Throws a NullPointerException if the module returns null, so a null view model never reaches
    // whoever asked for one.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentDetailViewModel(getPaymentDetailUseCase, getPaymentsUrlUseCase));
  }
}
