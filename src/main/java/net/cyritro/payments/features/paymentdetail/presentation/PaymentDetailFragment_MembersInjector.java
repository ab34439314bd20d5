/*
 * Fills the injectable fields of a PaymentDetailFragment that already exists, taking each value
 * from a Provider kept since construction. The navigator and view model factory go through
 * BaseFragment_MembersInjector, so the fields it handles are set before the shared preferences
 * field declared on this fragment. Every injectMembers call asks each provider again, so whether
 * two fragments share a navigator, factory or preferences manager depends only on how those
 * providers are scoped.
 */
package net.cyritro.payments.features.paymentdetail.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;
import net.cyritro.payments.core.presentation.BaseFragment_MembersInjector;
import net.cyritro.payments.core.presentation.ViewModelFactory;
import net.cyritro.payments.utils.navigator.Navigator;

public final class PaymentDetailFragment_MembersInjector implements MembersInjector<PaymentDetailFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PaymentDetailFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PaymentDetailFragment> create(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PaymentDetailFragment_MembersInjector(navigatorProvider, viewModelFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(PaymentDetailFragment instance) {
    // The base fragment's injections come first, so the navigator and view model factory are
    // already in place before the fragment's own field is set.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static so the preferences field can be set without an injector instance; it assigns the field
   * directly, so that field cannot be private and must stay visible from this package.
   */
  public static void injectSharedPreferencesManager(PaymentDetailFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
