/*
 * Builds SaveEntityConfigUseCase objects by passing a SharedPreferencesManager, taken from a
 * provider held by the factory, to the constructor.
 */
package net.cyritro.payments.features.paymentinit.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;

public final class SaveEntityConfigUseCase_Factory implements Factory<SaveEntityConfigUseCase> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SaveEntityConfigUseCase_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SaveEntityConfigUseCase get() {
    // The provider is asked on every call, so each use case is new, and whether they share one
    // preferences manager depends on the provider's scope.
    return newInstance(sharedPreferencesManagerProvider.get());
  }

  public static SaveEntityConfigUseCase_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SaveEntityConfigUseCase_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * Builds the use case from a preferences manager the caller supplies.
   */
  public static SaveEntityConfigUseCase newInstance(
      SharedPreferencesManager sharedPreferencesManager) {
    return new SaveEntityConfigUseCase(sharedPreferencesManager);
  }
}
