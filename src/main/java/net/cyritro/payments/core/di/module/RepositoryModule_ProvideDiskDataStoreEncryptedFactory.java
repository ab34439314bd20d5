/*
 * Creates the DiskDataStoreEncrypted from an app name and a Context. get() resolves the name
 * first, then the Context, hands both to the module method, and throws NullPointerException if the
 * method returns null.
 */
package net.cyritro.payments.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.core.data.disk.DiskDataStoreEncrypted;

public final class RepositoryModule_ProvideDiskDataStoreEncryptedFactory implements Factory<DiskDataStoreEncrypted> {
  private final RepositoryModule module;

  /**
   * A plain String provider: the component decides which String binding fills it, not this class.
   */
  private final Provider<String> nameAppProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDiskDataStoreEncryptedFactory(RepositoryModule module,
      Provider<String> nameAppProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.nameAppProvider = nameAppProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskDataStoreEncrypted get() {
    // A new store is requested from the module on every get(), and this class does not hold one.
    return provideDiskDataStoreEncrypted(module, nameAppProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvideDiskDataStoreEncryptedFactory create(
      RepositoryModule module, Provider<String> nameAppProvider,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDiskDataStoreEncryptedFactory(module, nameAppProvider, contextProvider);
  }

  public static DiskDataStoreEncrypted provideDiskDataStoreEncrypted(RepositoryModule instance,
      String nameApp, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiskDataStoreEncrypted(nameApp, context));
  }
}
