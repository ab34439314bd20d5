/*
 * Creates GetHIDInvitationRepository instances by resolving an HIDApi from its provider and
 * passing it to RepositoryModule.providesGetHIDInvitationRepository. It mirrors the configuration
 * repository factory and differs only in which module method it calls, so both repositories are
 * built from the same HIDApi type. Nothing is cached in the factory: each get asks the provider
 * and the module again, and a null result throws.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.campusdigital.domain.rest.HIDApi;
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository;

public final class RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory implements Factory<GetHIDInvitationRepository> {
  private final RepositoryModule module;

  private final Provider<HIDApi> apiProvider;

  public RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory(RepositoryModule module,
      Provider<HIDApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetHIDInvitationRepository get() {
    return providesGetHIDInvitationRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory create(
      RepositoryModule module, Provider<HIDApi> apiProvider) {
    return new RepositoryModule_ProvidesGetHIDInvitationRepositoryFactory(module, apiProvider);
  }

  public static GetHIDInvitationRepository providesGetHIDInvitationRepository(
      RepositoryModule instance, HIDApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetHIDInvitationRepository(api));
  }
}
