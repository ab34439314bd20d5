/*
 * Supplies the GetPaymentsRepository from two inputs, an APIService and a
 * SharedPreferencesManager. get() resolves them in that order, passes both to the module method,
 * and throws NullPointerException if it returns null. The AddHeaders interceptor factory in this
 * package takes the same unqualified SharedPreferencesManager type, so both resolve to one binding
 * within a component.
 */
package net.cyritro.payments.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.cyritro.payments.core.data.api.APIService;
import net.cyritro.payments.core.domain.SharedPreferencesManager;
import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository;

public final class RepositoryModule_ProvidesGetPaymentsRepositoryFactory implements Factory<GetPaymentsRepository> {
  private final RepositoryModule module;

  private final Provider<APIService> apiServiceProvider;

  /**
   * Only read inside get(). It cannot be swapped with apiServiceProvider without a compile error,
   * because the types differ.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public RepositoryModule_ProvidesGetPaymentsRepositoryFactory(RepositoryModule module,
      Provider<APIService> apiServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public GetPaymentsRepository get() {
    // Both providers are called on each get(), so this class shares nothing between the results it
    // returns.
    return providesGetPaymentsRepository(module, apiServiceProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static RepositoryModule_ProvidesGetPaymentsRepositoryFactory create(
      RepositoryModule module, Provider<APIService> apiServiceProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new RepositoryModule_ProvidesGetPaymentsRepositoryFactory(module, apiServiceProvider, sharedPreferencesManagerProvider);
  }

  public static GetPaymentsRepository providesGetPaymentsRepository(RepositoryModule instance,
      APIService apiService, SharedPreferencesManager sharedPreferencesManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetPaymentsRepository(apiService, sharedPreferencesManager));
  }
}
