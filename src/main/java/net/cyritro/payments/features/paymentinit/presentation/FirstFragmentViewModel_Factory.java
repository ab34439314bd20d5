/*
 * Builds FirstFragmentViewModel instances for Dagger from four use cases: saving a token, an API
 * key, an entity config and a name. The providers are fixed when the factory is made. Each call to
 * get() resolves all four providers and passes the results to newInstance, which makes the plain
 * constructor call.
 */
package net.cyritro.payments.features.paymentinit.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase;
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase;

public final class FirstFragmentViewModel_Factory implements Factory<FirstFragmentViewModel> {
  private final Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

  private final Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider;

  private final Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider;

  private final Provider<SaveNameUseCase> saveNameUseCaseProvider;

  /**
   * Only stores the providers without calling them, so no use case is resolved until get() runs.
   */
  public FirstFragmentViewModel_Factory(Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider) {
    this.saveTokenUseCaseProvider = saveTokenUseCaseProvider;
    this.saveApiKeyUseCaseProvider = saveApiKeyUseCaseProvider;
    this.saveEntityConfigUseCaseProvider = saveEntityConfigUseCaseProvider;
    this.saveNameUseCaseProvider = saveNameUseCaseProvider;
  }

  /**
   * Calls each provider in argument order on every invocation, so every call yields a new view
   * model. Whether the same use case object comes back each time depends on how that provider is
   * bound, not on this factory.
   */
  @Override
  public FirstFragmentViewModel get() {
    return newInstance(
        saveTokenUseCaseProvider.get(),
        saveApiKeyUseCaseProvider.get(),
        saveEntityConfigUseCaseProvider.get(),
        saveNameUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and takes the providers in the same
   * order as the fields.
   */
  public static FirstFragmentViewModel_Factory create(
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigUseCaseProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider) {
    return new FirstFragmentViewModel_Factory(
        saveTokenUseCaseProvider,
        saveApiKeyUseCaseProvider,
        saveEntityConfigUseCaseProvider,
        saveNameUseCaseProvider);
  }

  /**
   * Skips the providers and passes already-built use cases straight to the view model constructor
   * in its declared order. All four parameter types differ, so swapping two arguments fails to
   * compile.
   */
  public static FirstFragmentViewModel newInstance(
      SaveTokenUseCase saveTokenUseCase,
      SaveApiKeyUseCase saveApiKeyUseCase,
      SaveEntityConfigUseCase saveEntityConfigUseCase,
      SaveNameUseCase saveNameUseCase) {
    return new FirstFragmentViewModel(
        saveTokenUseCase,
        saveApiKeyUseCase,
        saveEntityConfigUseCase,
        saveNameUseCase);
  }
}
