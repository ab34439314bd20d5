/*
 * Dagger factory that builds a GetHIDConfigurationUseCase: get() asks the held provider for a
 * repository and passes it to newInstance, which calls the use case constructor. Each get() call
 * returns a new use case.
 */
package net.cyritro.campusdigital.hid.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository;

public final class GetHIDConfigurationUseCase_Factory implements Factory<GetHIDConfigurationUseCase> {
  private final Provider<GetHIDConfigurationRepository> repositoryProvider;

  public GetHIDConfigurationUseCase_Factory(
      Provider<GetHIDConfigurationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetHIDConfigurationUseCase get() {
    // The repository is fetched on each call, not at construction, so whether it is shared is up
    // to the provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetHIDConfigurationUseCase_Factory create(
      Provider<GetHIDConfigurationRepository> repositoryProvider) {
    return new GetHIDConfigurationUseCase_Factory(repositoryProvider);
  }

  public static GetHIDConfigurationUseCase newInstance(
      GetHIDConfigurationRepository repository) {
    return new GetHIDConfigurationUseCase(repository);
  }
}
