/*
 * Supplies AccessHIDManager instances to Dagger by delegating to
 * AppModule.provideAccessControlManager on the held module. get and the static provider method
 * both pass through the same null check, so a null from the module throws instead of being
 * injected.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

public final class AppModule_ProvideAccessControlManagerFactory implements Factory<AccessHIDManager> {
  private final AppModule module;

  public AppModule_ProvideAccessControlManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccessHIDManager get() {
    return provideAccessControlManager(module);
  }

  public static AppModule_ProvideAccessControlManagerFactory create(AppModule module) {
    return new AppModule_ProvideAccessControlManagerFactory(module);
  }

  public static AccessHIDManager provideAccessControlManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccessControlManager());
  }
}
