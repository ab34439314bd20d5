/*
 * Creates DiskDataStoreEncrypted for Dagger from an app name String and an Android Context,
 * reading both providers again on every get call and passing them to the constructor.
 */
package net.cyritro.payments.core.data.disk;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskDataStoreEncrypted_Factory implements Factory<DiskDataStoreEncrypted> {
  private final Provider<String> nameAppProvider;

  private final Provider<Context> contextProvider;

  public DiskDataStoreEncrypted_Factory(Provider<String> nameAppProvider,
      Provider<Context> contextProvider) {
    this.nameAppProvider = nameAppProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskDataStoreEncrypted get() {
    // Argument order is name first, then context, matching newInstance and the constructor.
    return newInstance(nameAppProvider.get(), contextProvider.get());
  }

  public static DiskDataStoreEncrypted_Factory create(Provider<String> nameAppProvider,
      Provider<Context> contextProvider) {
    return new DiskDataStoreEncrypted_Factory(nameAppProvider, contextProvider);
  }

  public static DiskDataStoreEncrypted newInstance(String nameApp, Context context) {
    return new DiskDataStoreEncrypted(nameApp, context);
  }
}
