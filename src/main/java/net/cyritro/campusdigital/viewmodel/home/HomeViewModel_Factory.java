/*
 * Builds HomeViewModel instances for Dagger by taking one configuration use case and one
 * invitation use case from their providers and passing them to the HomeViewModel constructor.
 * create stores the two providers once, and newInstance lets callers build a view model straight
 * from plain use case objects without any providers.
 */
package net.cyritro.campusdigital.viewmodel.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase;
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider;

  private final Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider;

  public HomeViewModel_Factory(
      Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider,
      Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider) {
    this.getHIDConfigurationUseCaseProvider = getHIDConfigurationUseCaseProvider;
    this.getHIDInvitationUseCaseProvider = getHIDInvitationUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are asked again on every call, so each get returns a new HomeViewModel and
    // nothing is cached here; whether the use cases themselves are shared depends on how their
    // providers are scoped.
    return newInstance(getHIDConfigurationUseCaseProvider.get(), getHIDInvitationUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider,
      Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider) {
    return new HomeViewModel_Factory(getHIDConfigurationUseCaseProvider, getHIDInvitationUseCaseProvider);
  }

  public static HomeViewModel newInstance(GetHIDConfigurationUseCase getHIDConfigurationUseCase,
      GetHIDInvitationUseCase getHIDInvitationUseCase) {
    return new HomeViewModel(getHIDConfigurationUseCase, getHIDInvitationUseCase);
  }
}
