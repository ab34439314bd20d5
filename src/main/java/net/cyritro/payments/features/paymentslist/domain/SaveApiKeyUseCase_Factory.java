/*
 * Supplies SaveApiKeyUseCase instances to Dagger from a stored GetPaymentsRepository provider.
 * Each get() asks the provider for the repository and passes it to newInstance, which performs the
 * constructor call.
 */
package net.cyritro.payments.features.paymentslist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;

public final class SaveApiKeyUseCase_Factory implements Factory<SaveApiKeyUseCase> {
  private final Provider<GetPaymentsRepository> getPaymentsRepositoryProvider;

  public SaveApiKeyUseCase_Factory(Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    this.getPaymentsRepositoryProvider = getPaymentsRepositoryProvider;
  }

  /**
   * Constructs a separate SaveApiKeyUseCase on every call. Whether the repository is shared
   * depends on the provider's binding.
   */
  @Override
  public SaveApiKeyUseCase get() {
    return newInstance(getPaymentsRepositoryProvider.get());
  }

  public static SaveApiKeyUseCase_Factory create(
      Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    return new SaveApiKeyUseCase_Factory(getPaymentsRepositoryProvider);
  }

  public static SaveApiKeyUseCase newInstance(GetPaymentsRepository getPaymentsRepository) {
    return new SaveApiKeyUseCase(getPaymentsRepository);
  }
}
