/*
 * Builds a FirstFragmentViewModel by resolving four use cases (saving the token, API key, entity
 * config and name) and passing them to ViewModelModule. The providers are stored at construction;
 * get resolves each one, then the static helper delegates to the module and checks the result for
 * null. The public static create and helper let code build either the factory or the view model
 * directly from a module instance.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase;
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase;
import net.cyritro.payments.features.paymentinit.presentation.FirstFragmentViewModel;
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase;
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase;

public final class ViewModelModule_ProvidesFirstFragmentViewModelFactory implements Factory<FirstFragmentViewModel> {
  private final ViewModelModule module;

  private final Provider<SaveTokenUseCase> saveTokenUseCaseProvider;

  private final Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider;

  private final Provider<SaveEntityConfigUseCase> saveEntityConfigProvider;

  private final Provider<SaveNameUseCase> saveNameUseCaseProvider;

  public ViewModelModule_ProvidesFirstFragmentViewModelFactory(ViewModelModule module,
      Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider) {
    this.module = module;
    this.saveTokenUseCaseProvider = saveTokenUseCaseProvider;
    this.saveApiKeyUseCaseProvider = saveApiKeyUseCaseProvider;
    this.saveEntityConfigProvider = saveEntityConfigProvider;
    this.saveNameUseCaseProvider = saveNameUseCaseProvider;
  }

  @Override
  public FirstFragmentViewModel get() {
    // Each get resolves all four providers anew and calls the module once; nothing is cached here,
    // so any reuse of instances depends only on the providers passed in.
    return providesFirstFragmentViewModel(module, saveTokenUseCaseProvider.get(), saveApiKeyUseCaseProvider.get(), saveEntityConfigProvider.get(), saveNameUseCaseProvider.get());
  }

  public static ViewModelModule_ProvidesFirstFragmentViewModelFactory create(
      ViewModelModule module, Provider<SaveTokenUseCase> saveTokenUseCaseProvider,
      Provider<SaveApiKeyUseCase> saveApiKeyUseCaseProvider,
      Provider<SaveEntityConfigUseCase> saveEntityConfigProvider,
      Provider<SaveNameUseCase> saveNameUseCaseProvider) {
    // create only wraps the constructor and stores the providers without calling them, so no use
    // case is built until get runs.
    return new ViewModelModule_ProvidesFirstFragmentViewModelFactory(module, saveTokenUseCaseProvider, saveApiKeyUseCaseProvider, saveEntityConfigProvider, saveNameUseCaseProvider);
  }

  public static FirstFragmentViewModel providesFirstFragmentViewModel(ViewModelModule instance,
      SaveTokenUseCase saveTokenUseCase, SaveApiKeyUseCase saveApiKeyUseCase,
      SaveEntityConfigUseCase saveEntityConfigUseCase, SaveNameUseCase saveNameUseCase) {
    // A null from the module method is turned into a NullPointerException here instead of being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesFirstFragmentViewModel(saveTokenUseCase, saveApiKeyUseCase, saveEntityConfigUseCase, saveNameUseCase));
  }
}
