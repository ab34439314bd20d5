/*
 * Fills the injectable fields of a PaymentResultFragment that already exists, taking each value
 * from a Provider kept since construction. The navigator and view model factory go through
 * BaseFragment_MembersInjector, so the fields it handles are set before the shared preferences
 * field declared on this fragment. Every injectMembers call asks each provider again, so whether
 * two fragments share a navigator, factory or preferences manager depends only on how those
 * providers are scoped.
 */
package net.cyritro.payments.features.paymenterror.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;
import net.cyritro.payments.core.presentation.BaseFragment_MembersInjector;
import net.cyritro.payments.core.presentation.ViewModelFactory;
import net.cyritro.payments.utils.navigator.Navigator;

public final class PaymentResultFragment_MembersInjector implements MembersInjector<PaymentResultFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PaymentResultFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PaymentResultFragment> create(
      Provider<Navigator> navigatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PaymentResultFragment_MembersInjector(navigatorProvider, viewModelFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PaymentResultFragment instance) {
    // The base fragment's injections run first, so the navigator and view model factory are set
    // before the fragment's own field.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static so the preferences field can be set without building an injector; the direct assignment
   * means that field cannot be private and must stay visible from this package.
   */
  public static void injectSharedPreferencesManager(PaymentResultFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
