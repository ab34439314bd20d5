/*
 * Creates GetHIDConfigurationRepository instances for injection by resolving an HIDApi from its
 * provider and handing it to RepositoryModule.providesGetHIDConfigurationRepository. The factory
 * keeps only the module and the provider, never a repository. Each get call re-resolves the API
 * and asks the module again, and a null repository throws through checkNotNullFromProvides. The
 * static create and provide methods give the same result without calling get.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.campusdigital.domain.rest.HIDApi;
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository;

public final class RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory implements Factory<GetHIDConfigurationRepository> {
  private final RepositoryModule module;

  private final Provider<HIDApi> apiProvider;

  public RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory(RepositoryModule module,
      Provider<HIDApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHIDConfigurationRepository get() {
    return providesGetHIDConfigurationRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory create(
      RepositoryModule module, Provider<HIDApi> apiProvider) {
    return new RepositoryModule_ProvidesGetHIDConfigurationRepositoryFactory(module, apiProvider);
  }

  public static GetHIDConfigurationRepository providesGetHIDConfigurationRepository(
      RepositoryModule instance, HIDApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetHIDConfigurationRepository(api));
  }
}
