/*
 * Supplies the AddHeaders interceptor, which the module builds from a SharedPreferencesManager.
 * Each get() pulls a SharedPreferencesManager from its provider, passes it to the module method,
 * and throws NullPointerException if that method returns null. An AddHeaders obtained from this
 * factory is therefore never null.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.core.data.api.interceptor.AddHeaders;
import net.cyritro.payments.core.domain.SharedPreferencesManager;

public final class NetworkModule_ProvideAddHeadersInterceptorFactory implements Factory<AddHeaders> {
  private final NetworkModule module;

  /**
   * Resolved on every get(), while the module itself is fixed at construction.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public NetworkModule_ProvideAddHeadersInterceptorFactory(NetworkModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AddHeaders get() {
    return provideAddHeadersInterceptor(module, sharedPreferencesManagerProvider.get());
  }

  public static NetworkModule_ProvideAddHeadersInterceptorFactory create(NetworkModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new NetworkModule_ProvideAddHeadersInterceptorFactory(module, sharedPreferencesManagerProvider);
  }

  public static AddHeaders provideAddHeadersInterceptor(NetworkModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddHeadersInterceptor(sharedPreferencesManager));
  }
}
