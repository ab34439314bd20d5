/*
 * Builds a PaymentsViewModel from five use cases: the four that save the token, API key, entity
 * config and name, plus one that gets payments. Its dependencies match the FirstFragmentViewModel
 * factory's, with GetPaymentsUseCase added last. Providers are kept from construction, resolved in
 * get, and passed through the static helper, which calls the module and rejects a null result.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase;
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase;
import net.cyritro.payments.features.paymentslist.domain.GetPaymentsUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase;
import net.cyritro.payments.features.paymentslist.presentation.PaymentsViewModel;

public final class ViewModelModule_ProvidesPaymentsViewModelFactory implements Factory<PaymentsViewModel> {
  private final ViewModelModule module;

  private final Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

  private final Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider;

  private final Provider<SaveEntityConfigUseCase> saveEntityConfigProvider;

  private final Provider<SaveNameUseCase> saveNameUseCaseProvider;

  /**
   * Last dependency, and the only one not shared with the FirstFragmentViewModel factory in this
   * package.
   */
  private final Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider;

  public ViewModelModule_ProvidesPaymentsViewModelFactory(ViewModelModule module,
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider,
      Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider) {
    this.module = module;
    this.saveTokenUseCaseProvider = saveTokenUseCaseProvider;
    this.saveApiKeyUseCaseProvider = saveApiKeyUseCaseProvider;
    this.saveEntityConfigProvider = saveEntityConfigProvider;
    this.saveNameUseCaseProvider = saveNameUseCaseProvider;
    this.getPaymentsUseCaseProvider = getPaymentsUseCaseProvider;
  }

  @Override
  public PaymentsViewModel get() {
    // The five providers are resolved left to right in parameter order, token through payments; an
    // exception thrown by any provider ends the call before the module method runs.
    return providesPaymentsViewModel(module, saveTokenUseCaseProvider.get(), saveApiKeyUseCaseProvider.get(), saveEntityConfigProvider.get(), saveNameUseCaseProvider.get(), getPaymentsUseCaseProvider.get());
  }

  public static ViewModelModule_ProvidesPaymentsViewModelFactory create(ViewModelModule module,
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider,
      Provider<GetPaymentsUseCase> getPaymentsUseCaseProvider) {
    // Only stores the providers; none is called until get, so building the factory creates no use
    // case.
    return new ViewModelModule_ProvidesPaymentsViewModelFactory(module, saveTokenUseCaseProvider, saveApiKeyUseCaseProvider, saveEntityConfigProvider, saveNameUseCaseProvider, getPaymentsUseCaseProvider);
  }

  public static PaymentsViewModel providesPaymentsViewModel(ViewModelModule instance,
      SaveTokenUseCase saveTokenUseCase, SaveApiKeyUseCase saveApiKeyUseCase,
      SaveEntityConfigUseCase saveEntityConfigUseCase, SaveNameUseCase saveNameUseCase,
      GetPaymentsUseCase getPaymentsUseCase) {
    // The module's result is checked here; a null return becomes a NullPointerException instead of
    // a null view model for the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentsViewModel(saveTokenUseCase, saveApiKeyUseCase, saveEntityConfigUseCase, saveNameUseCase, getPaymentsUseCase));
  }
}
