/*
 * Builds an OkHttp CertificatePinner for a host. get() resolves the host String and the Context
 * from their providers, and the module method builds the pinner from both.
 */
package net.cyritro.payments.core.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.CertificatePinner;

public final class NetworkModule_ProvideAddCertificatePinnerFactory implements Factory<CertificatePinner> {
  private final NetworkModule module;

  /**
   * Supplies the host string, which is used only as the first argument of the module method.
   */
  private final Provider<String> getHostProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideAddCertificatePinnerFactory(NetworkModule module,
      Provider<String> getHostProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.getHostProvider = getHostProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CertificatePinner get() {
    // Java evaluates these arguments left to right, so the host is resolved before the Context on
    // each call. The module result is returned without a null check.
    return provideAddCertificatePinner(module, getHostProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideAddCertificatePinnerFactory create(NetworkModule module,
      Provider<String> getHostProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAddCertificatePinnerFactory(module, getHostProvider, contextProvider);
  }

  public static CertificatePinner provideAddCertificatePinner(NetworkModule instance, String host,
      Context context) {
    return instance.provideAddCertificatePinner(host, context);
  }
}
