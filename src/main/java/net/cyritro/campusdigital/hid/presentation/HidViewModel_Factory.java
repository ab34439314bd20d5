/*
 * Dagger factory for HidViewModel, which needs two use cases. get() asks the configuration
 * provider and then the invitation provider for one use case each and passes both to newInstance,
 * which calls the constructor in the same order. create wraps the two providers in a new factory.
 * Each get() call yields a new view model.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase;
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase;

public final class HidViewModel_Factory implements Factory<HidViewModel> {
  /**
   * Supplies the first constructor argument.
   */
  private final Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider;

  public HidViewModel_Factory(
      Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider,
      Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider) {
    this.getHIDConfigurationUseCaseProvider = getHIDConfigurationUseCaseProvider;
    this.getHIDInvitationUseCaseProvider = getHIDInvitationUseCaseProvider;
  }

  @Override
  public HidViewModel get() {
    // Java evaluates arguments left to right, so the configuration use case is obtained before the
    // invitation use case on each call.
    return newInstance(getHIDConfigurationUseCaseProvider.get(), getHIDInvitationUseCaseProvider.get());
  }

  public static HidViewModel_Factory create(
      Provider<GetHIDConfigurationUseCase> getHIDConfigurationUseCaseProvider,
      Provider<GetHIDInvitationUseCase> getHIDInvitationUseCaseProvider) {
    return new HidViewModel_Factory(getHIDConfigurationUseCaseProvider, getHIDInvitationUseCaseProvider);
  }

  /**
   * The parameter order must match the HidViewModel constructor: configuration use case first,
   * then invitation use case.
   */
  public static HidViewModel newInstance(
      GetHIDConfigurationUseCase getHIDConfigurationUseCase,
      GetHIDInvitationUseCase getHIDInvitationUseCase) {
    return new HidViewModel(getHIDConfigurationUseCase, getHIDInvitationUseCase);
  }
}
