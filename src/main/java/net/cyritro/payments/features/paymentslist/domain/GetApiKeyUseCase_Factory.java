/*
 * Supplies GetApiKeyUseCase instances to Dagger from one GetPaymentsRepository provider. Each call
 * to get() resolves the repository and passes it to newInstance, which calls the use case
 * constructor.
 */
package net.cyritro.payments.features.paymentslist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;

public final class GetApiKeyUseCase_Factory implements Factory<GetApiKeyUseCase> {
  private final Provider<GetPaymentsRepository> getPaymentsRepositoryProvider;

  public GetApiKeyUseCase_Factory(Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    this.getPaymentsRepositoryProvider = getPaymentsRepositoryProvider;
  }

  /**
   * Builds a new GetApiKeyUseCase on every call. Only the repository may be shared between
   * instances, depending on how its provider is bound.
   */
  @Override
  public GetApiKeyUseCase get() {
    return newInstance(getPaymentsRepositoryProvider.get());
  }

  public static GetApiKeyUseCase_Factory create(
      Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    return new GetApiKeyUseCase_Factory(getPaymentsRepositoryProvider);
  }

  public static GetApiKeyUseCase newInstance(GetPaymentsRepository getPaymentsRepository) {
    return new GetApiKeyUseCase(getPaymentsRepository);
  }
}
