/*
 * Creates PaymentDetailViewModel objects, each built from one GetPaymentDetailUseCase and one
 * GetPaymentsUrlUseCase taken from two providers held by the factory.
 */
package net.cyritro.payments.features.paymentdetail.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentdetail.domain.GetPaymentDetailUseCase;
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentsUrlUseCase;

public final class PaymentDetailViewModel_Factory implements Factory<PaymentDetailViewModel> {
  private final Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider;

  private final Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider;

  public PaymentDetailViewModel_Factory(
      Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider,
      Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider) {
    this.getPaymentDetailUseCaseProvider = getPaymentDetailUseCaseProvider;
    this.getPaymentsUrlUseCaseProvider = getPaymentsUrlUseCaseProvider;
  }

  @Override
  public PaymentDetailViewModel get() {
    // Both providers are asked on every call, the detail use case first and the URL use case
    // second, so each get returns a new view model whose use cases are new as well unless their
    // providers are scoped.
    return newInstance(getPaymentDetailUseCaseProvider.get(), getPaymentsUrlUseCaseProvider.get());
  }

  public static PaymentDetailViewModel_Factory create(
      Provider<GetPaymentDetailUseCase> getPaymentDetailUseCaseProvider,
      Provider<GetPaymentsUrlUseCase> getPaymentsUrlUseCaseProvider) {
    return new PaymentDetailViewModel_Factory(getPaymentDetailUseCaseProvider, getPaymentsUrlUseCaseProvider);
  }

  /**
   * The argument order must match the view model's constructor, with the detail use case first and
   * the URL use case second. This path lets callers pass use cases they already have instead of
   * providers.
   */
  public static PaymentDetailViewModel newInstance(GetPaymentDetailUseCase getPaymentDetailUseCase,
      GetPaymentsUrlUseCase getPaymentsUrlUseCase) {
    return new PaymentDetailViewModel(getPaymentDetailUseCase, getPaymentsUrlUseCase);
  }
}
