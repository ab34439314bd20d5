/*
 * Creates PaymentsViewModel instances for Dagger from five use cases: the four save use cases that
 * FirstFragmentViewModel also takes, plus GetPaymentsUseCase. The providers are captured once,
 * through the constructor or create. Each get() resolves all five and forwards them to
 * newInstance, which makes the constructor call. That makes newInstance the single place that must
 * follow the view model's constructor signature.
 */
package net.cyritro.payments.features.paymentslist.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase;
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase;
import net.cyritro.payments.features.paymentslist.domain.GetPaymentsUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase;

public final class PaymentsViewModel_Factory implements Factory<PaymentsViewModel> {
  private final Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

  private final Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider;

  private final Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider;

  private final Provider<SaveNameUseCase> saveNameUseCaseProvider;

  private final Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved yet, so building the factory never touches the
   * use cases.
   */
  public PaymentsViewModel_Factory(Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider,
      Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider) {
    this.saveTokenUseCaseProvider = saveTokenUseCaseProvider;
    this.saveApiKeyUseCaseProvider = saveApiKeyUseCaseProvider;
    this.saveEntityConfigUseCaseProvider = saveEntityConfigUseCaseProvider;
    this.saveNameUseCaseProvider = saveNameUseCaseProvider;
    this.getPaymentsUseCaseProvider = getPaymentsUseCaseProvider;
  }

  /**
   * Calls the providers in parameter order, token first and payments last, each time. Every call
   * yields a fresh PaymentsViewModel.
   */
  @Override
  public PaymentsViewModel get() {
    return newInstance(
        saveTokenUseCaseProvider.get(),
        saveApiKeyUseCaseProvider.get(),
        saveEntityConfigUseCaseProvider.get(),
        saveNameUseCaseProvider.get(),
        getPaymentsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static PaymentsViewModel_Factory create(
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider,
      Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider) {
    return new PaymentsViewModel_Factory(
        saveTokenUseCaseProvider,
        saveApiKeyUseCaseProvider,
        saveEntityConfigUseCaseProvider,
        saveNameUseCaseProvider,
        getPaymentsUseCaseProvider);
  }

  /**
   * Builds the view model directly from already-built use cases with no provider lookup. The order
   * here must match PaymentsViewModel's constructor, and the distinct parameter types enforce that
   * at compile time.
   */
  public static PaymentsViewModel newInstance(SaveTokenUseCase saveTokenUseCase,
      SaveApiKeyUseCase saveApiKeyUseCase, SaveEntityConfigUseCase saveEntityConfigUseCase,
      SaveNameUseCase saveNameUseCase, GetPaymentsUseCase getPaymentsUseCase) {
    return new PaymentsViewModel(
        saveTokenUseCase,
        saveApiKeyUseCase,
        saveEntityConfigUseCase,
        saveNameUseCase,
        getPaymentsUseCase);
  }
}
