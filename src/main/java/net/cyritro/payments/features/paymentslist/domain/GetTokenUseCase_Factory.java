/*
 * Supplies GetTokenUseCase instances to Dagger, reading the same GetPaymentsRepository provider as
 * the other use case factories. Each get() resolves the repository and passes it to newInstance,
 * which builds the use case.
 */
package net.cyritro.payments.features.paymentslist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;

public final class GetTokenUseCase_Factory implements Factory<GetTokenUseCase> {
  private final Provider<GetPaymentsRepository> getPaymentsRepositoryProvider;

  public GetTokenUseCase_Factory(Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    this.getPaymentsRepositoryProvider = getPaymentsRepositoryProvider;
  }

  /**
   * A new GetTokenUseCase results each time, while the repository it wraps may be shared between
   * calls.
   */
  @Override
  public GetTokenUseCase get() {
    return newInstance(getPaymentsRepositoryProvider.get());
  }

  public static GetTokenUseCase_Factory create(
      Provider<GetPaymentsRepository> getPaymentsRepositoryProvider) {
    return new GetTokenUseCase_Factory(getPaymentsRepositoryProvider);
  }

  public static GetTokenUseCase newInstance(GetPaymentsRepository getPaymentsRepository) {
    return new GetTokenUseCase(getPaymentsRepository);
  }
}
