/*
 * Supplies the GetPaymentDetailRepository by passing an APIService from its provider to the module
 * method. A null from that method becomes a NullPointerException, so consumers always get an
 * instance.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.core.data.api.APIService;
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository;

public final class RepositoryModule_ProvidesGetPaymentsDetailRepositoryFactory implements Factory<GetPaymentDetailRepository> {
  private final RepositoryModule module;

  /**
   * The only dependency. It is resolved at each get() rather than at construction, so building
   * this factory does not build the APIService.
   */
  private final Provider<APIService> apiServiceProvider;

  public RepositoryModule_ProvidesGetPaymentsDetailRepositoryFactory(RepositoryModule module,
      Provider<APIService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GetPaymentDetailRepository get() {
    return providesGetPaymentsDetailRepository(module, apiServiceProvider.get());
  }

  public static RepositoryModule_ProvidesGetPaymentsDetailRepositoryFactory create(
      RepositoryModule module, Provider<APIService> apiServiceProvider) {
    return new RepositoryModule_ProvidesGetPaymentsDetailRepositoryFactory(module, apiServiceProvider);
  }

  /**
   * Kept static and public, so the same checked call can be reached without a factory instance.
   */
  public static GetPaymentDetailRepository providesGetPaymentsDetailRepository(
      RepositoryModule instance, APIService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetPaymentsDetailRepository(apiService));
  }
}
