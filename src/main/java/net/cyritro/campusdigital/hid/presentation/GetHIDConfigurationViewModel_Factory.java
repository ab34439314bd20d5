/*
 * Dagger factory that builds a GetHIDConfigurationViewModel: get() takes a use case from the held
 * provider and passes it to newInstance, which calls the view model constructor. Each get() call
 * yields a new view model.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase;

public final class GetHIDConfigurationViewModel_Factory implements Factory<GetHIDConfigurationViewModel> {
  private final Provider<GetHIDConfigurationUseCase> useCaseProvider;

  public GetHIDConfigurationViewModel_Factory(Provider<GetHIDConfigurationUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public GetHIDConfigurationViewModel get() {
    // The use case comes from the provider on every call, so its reuse depends on that provider.
    return newInstance(useCaseProvider.get());
  }

  public static GetHIDConfigurationViewModel_Factory create(
      Provider<GetHIDConfigurationUseCase> useCaseProvider) {
    return new GetHIDConfigurationViewModel_Factory(useCaseProvider);
  }

  public static GetHIDConfigurationViewModel newInstance(GetHIDConfigurationUseCase useCase) {
    return new GetHIDConfigurationViewModel(useCase);
  }
}
