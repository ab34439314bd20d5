/*
 * Supplies a SharedPreferencesManager for injection by asking RepositoryModule to build one from a
 * DiskDataStoreEncrypted. The instance method get pulls the store from its provider and hands both
 * to the static helper, which calls the module and rejects a null result.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.core.data.disk.DiskDataStoreEncrypted;
import net.cyritro.payments.core.domain.SharedPreferencesManager;

public final class RepositoryModule_ProvidesSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final RepositoryModule module;

  private final Provider<DiskDataStoreEncrypted> diskDataStoreEncryptedProvider;

  public RepositoryModule_ProvidesSharedPreferencesManagerFactory(RepositoryModule module,
      Provider<DiskDataStoreEncrypted> diskDataStoreEncryptedProvider) {
    this.module = module;
    this.diskDataStoreEncryptedProvider = diskDataStoreEncryptedProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // Each call fetches the store from the provider again and invokes the module again; this class
    // keeps no cached result between calls.
    return providesSharedPreferencesManager(module, diskDataStoreEncryptedProvider.get());
  }

  public static RepositoryModule_ProvidesSharedPreferencesManagerFactory create(
      RepositoryModule module,
      Provider<DiskDataStoreEncrypted> diskDataStoreEncryptedProvider) {
    return new RepositoryModule_ProvidesSharedPreferencesManagerFactory(module, diskDataStoreEncryptedProvider);
  }

  public static SharedPreferencesManager providesSharedPreferencesManager(
      RepositoryModule instance, DiskDataStoreEncrypted diskDataStoreEncrypted) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller of get never receives null.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPreferencesManager(diskDataStoreEncrypted));
  }
}
