/*
 * Builds SaveNameUseCase objects, each wired to the SharedPreferencesManager taken from the
 * provider the factory holds.
 */
package net.cyritro.payments.features.paymentinit.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;

public final class SaveNameUseCase_Factory implements Factory<SaveNameUseCase> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SaveNameUseCase_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SaveNameUseCase get() {
    // Each call returns a new use case, and whether the preferences manager is shared across calls
    // depends on the provider's scope.
    return newInstance(sharedPreferencesManagerProvider.get());
  }

  public static SaveNameUseCase_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SaveNameUseCase_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * Lets callers that already hold a preferences manager build the use case directly.
   */
  public static SaveNameUseCase newInstance(SharedPreferencesManager sharedPreferencesManager) {
    return new SaveNameUseCase(sharedPreferencesManager);
  }
}
