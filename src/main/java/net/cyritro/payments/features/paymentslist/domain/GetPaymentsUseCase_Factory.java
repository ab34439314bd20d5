/*
 * Supplies GetPaymentsUseCase instances to Dagger. The repository provider is stored at
 * construction, and get() resolves it on each call and hands it to newInstance for the constructor
 * call.
 */
package net.cyritro.payments.features.paymentslist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;

public final class GetPaymentsUseCase_Factory implements Factory<GetPaymentsUseCase> {
  private final Provider<GetPaymentsRepository> getPaymentsRepositoryProvider;

  public GetPaymentsUseCase_Factory(Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    this.getPaymentsRepositoryProvider = getPaymentsRepositoryProvider;
  }

  /**
   * Every call makes a fresh use case. Sharing of the underlying GetPaymentsRepository is decided
   * by its provider, not here.
   */
  @Override
  public GetPaymentsUseCase get() {
    return newInstance(getPaymentsRepositoryProvider.get());
  }

  public static GetPaymentsUseCase_Factory create(
      Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    return new GetPaymentsUseCase_Factory(getPaymentsRepositoryProvider);
  }

  public static GetPaymentsUseCase newInstance(GetPaymentsRepository getPaymentsRepository) {
    return new GetPaymentsUseCase(getPaymentsRepository);
  }
}
