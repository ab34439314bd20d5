/*
 * Dagger factory that builds a GetHIDInvitationViewModel: get() takes a use case from the held
 * provider and hands it to newInstance, which calls the constructor. Each get() call returns a new
 * view model.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase;

public final class GetHIDInvitationViewModel_Factory implements Factory<GetHIDInvitationViewModel> {
  private final Provider<GetHIDInvitationUseCase> useCaseProvider;

  public GetHIDInvitationViewModel_Factory(Provider<GetHIDInvitationUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public GetHIDInvitationViewModel get() {
    // The use case is fetched per call, so whether it is shared is left to the provider.
    return newInstance(useCaseProvider.get());
  }

  public static GetHIDInvitationViewModel_Factory create(
      Provider<GetHIDInvitationUseCase> useCaseProvider) {
    return new GetHIDInvitationViewModel_Factory(useCaseProvider);
  }

  public static GetHIDInvitationViewModel newInstance(GetHIDInvitationUseCase useCase) {
    return new GetHIDInvitationViewModel(useCase);
  }
}
