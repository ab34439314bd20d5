/*
 * Dagger factory that builds a GetHIDInvitationUseCase: get() asks the held provider for a
 * repository and hands it to newInstance, which calls the constructor. Each get() call returns a
 * new use case.
 */
package net.cyritro.campusdigital.hid.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository;

public final class GetHIDInvitationUseCase_Factory implements Factory<GetHIDInvitationUseCase> {
  private final Provider<GetHIDInvitationRepository> repositoryProvider;

  public GetHIDInvitationUseCase_Factory(
      Provider<GetHIDInvitationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetHIDInvitationUseCase get() {
    // The repository is looked up per call, so whether one is reused depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetHIDInvitationUseCase_Factory create(
      Provider<GetHIDInvitationRepository> repositoryProvider) {
    return new GetHIDInvitationUseCase_Factory(repositoryProvider);
  }

  public static GetHIDInvitationUseCase newInstance(
      GetHIDInvitationRepository repository) {
    return new GetHIDInvitationUseCase(repository);
  }
}
