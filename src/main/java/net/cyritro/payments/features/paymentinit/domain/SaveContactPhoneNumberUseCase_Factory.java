/*
 * Builds SaveContactPhoneNumberUseCase objects, each holding the SharedPreferencesManager taken
 * from the provider it keeps.
 */
package net.cyritro.payments.features.paymentinit.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;

public final class SaveContactPhoneNumberUseCase_Factory implements Factory<SaveContactPhoneNumberUseCase> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SaveContactPhoneNumberUseCase_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public SaveContactPhoneNumberUseCase get() {
    // Each get makes a new use case and asks the provider again, so sharing of the preferences
    // manager across use cases depends on that provider's scope.
    return newInstance(sharedPreferencesManagerProvider.get());
  }

  public static SaveContactPhoneNumberUseCase_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SaveContactPhoneNumberUseCase_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * Direct construction path for callers that already have a preferences manager; get also builds
   * through it.
   */
  public static SaveContactPhoneNumberUseCase newInstance(
      SharedPreferencesManager sharedPreferencesManager) {
    return new SaveContactPhoneNumberUseCase(sharedPreferencesManager);
  }
}
