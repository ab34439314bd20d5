/*
 * Builds SaveContactEmailUseCase objects by passing a SharedPreferencesManager, taken from the
 * provider it holds, to the use case's constructor.
 */
package net.cyritro.payments.features.paymentinit.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;

public final class SaveContactEmailUseCase_Factory implements Factory<SaveContactEmailUseCase> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SaveContactEmailUseCase_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SaveContactEmailUseCase get() {
    // The provider is asked on each call, so every get returns a new use case, and whether those
    // use cases share one preferences manager depends on the provider's scope.
    return newInstance(sharedPreferencesManagerProvider.get());
  }

  public static SaveContactEmailUseCase_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SaveContactEmailUseCase_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * Builds the use case from a preferences manager the caller already has.
   */
  public static SaveContactEmailUseCase newInstance(
      SharedPreferencesManager sharedPreferencesManager) {
    return new SaveContactEmailUseCase(sharedPreferencesManager);
  }
}
