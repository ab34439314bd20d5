/*
 * Builds GetPaymentDetailUseCase objects by taking a GetPaymentDetailRepository from the provider
 * it holds and passing it to the use case's constructor.
 */
package net.cyritro.payments.features.paymentdetail.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository;

public final class GetPaymentDetailUseCase_Factory implements Factory<GetPaymentDetailUseCase> {
  private final Provider<GetPaymentDetailRepository> getPaymentDetailRepositoryProvider;

  public GetPaymentDetailUseCase_Factory(
      Provider<GetPaymentDetailRepository> getPaymentDetailRepositoryProvider) {
    this.getPaymentDetailRepositoryProvider = getPaymentDetailRepositoryProvider;
  }

  @Override
  public GetPaymentDetailUseCase get() {
    // The provider is asked on each call, so every get returns a new use case, and whether those
    // use cases share one repository depends on the provider's scoping.
    return newInstance(getPaymentDetailRepositoryProvider.get());
  }

  public static GetPaymentDetailUseCase_Factory create(
      Provider<GetPaymentDetailRepository> getPaymentDetailRepositoryProvider) {
    return new GetPaymentDetailUseCase_Factory(getPaymentDetailRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already has, with no provider involved.
   */
  public static GetPaymentDetailUseCase newInstance(
      GetPaymentDetailRepository getPaymentDetailRepository) {
    return new GetPaymentDetailUseCase(getPaymentDetailRepository);
  }
}
