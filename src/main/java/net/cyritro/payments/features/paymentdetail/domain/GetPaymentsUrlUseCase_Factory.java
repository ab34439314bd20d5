/*
 * Builds GetPaymentsUrlUseCase objects from a GetPaymentDetailRepository, which it takes from a
 * provider held by the factory.
 */
package net.cyritro.payments.features.paymentdetail.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository;

public final class GetPaymentsUrlUseCase_Factory implements Factory<GetPaymentsUrlUseCase> {
  private final Provider<GetPaymentDetailRepository> getPaymentDetailRepositoryProvider;

  public GetPaymentsUrlUseCase_Factory(
      Provider<GetPaymentDetailRepository> getPaymentDetailRepositoryProvider) {
    this.getPaymentDetailRepositoryProvider = getPaymentDetailRepositoryProvider;
  }

  @Override
  public GetPaymentsUrlUseCase get() {
    // Each call makes a new use case and asks the provider again. Whether the repository is shared
    // across calls depends on that provider's scope.
    return newInstance(getPaymentDetailRepositoryProvider.get());
  }

  public static GetPaymentsUrlUseCase_Factory create(
      Provider<GetPaymentDetailRepository> getPaymentDetailRepositoryProvider) {
    return new GetPaymentsUrlUseCase_Factory(getPaymentDetailRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already have a repository; get goes through it as
   * well.
   */
  public static GetPaymentsUrlUseCase newInstance(
      GetPaymentDetailRepository getPaymentDetailRepository) {
    return new GetPaymentsUrlUseCase(getPaymentDetailRepository);
  }
}
