/*
 * Supplies SaveTokenUseCase instances to Dagger. It keeps a GetPaymentsRepository provider from
 * construction, and each get() resolves it and passes it to newInstance to build the use case.
 */
package net.cyritro.payments.features.paymentslist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;

public final class SaveTokenUseCase_Factory implements Factory<SaveTokenUseCase> {
  private final Provider<GetPaymentsRepository> getPaymentsRepositoryProvider;

  public SaveTokenUseCase_Factory(Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    this.getPaymentsRepositoryProvider = getPaymentsRepositoryProvider;
  }

  /**
   * Each call yields its own SaveTokenUseCase. Whether the repository object repeats across calls
   * depends on the provider's binding.
   */
  @Override
  public SaveTokenUseCase get() {
    return newInstance(getPaymentsRepositoryProvider.get());
  }

  public static SaveTokenUseCase_Factory create(
      Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    return new SaveTokenUseCase_Factory(getPaymentsRepositoryProvider);
  }

  public static SaveTokenUseCase newInstance(GetPaymentsRepository getPaymentsRepository) {
    return new SaveTokenUseCase(getPaymentsRepository);
  }
}
