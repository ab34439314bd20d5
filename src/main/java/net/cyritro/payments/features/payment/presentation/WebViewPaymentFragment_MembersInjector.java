/*
 * Fills the injectable fields of a WebViewPaymentFragment that already exists, taking each value
 * from a Provider kept since construction. The navigator and view model factory are handed to
 * BaseFragment_MembersInjector, so the fields it handles are set before the shared preferences
 * field declared on this fragment. The providers are asked again on every injectMembers call, so
 * whether two fragments share a navigator, factory or preferences manager depends only on how
 * those providers are scoped.
 */
package net.cyritro.payments.features.payment.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;
import net.cyritro.payments.core.presentation.BaseFragment_MembersInjector;
import net.cyritro.payments.core.presentation.ViewModelFactory;
import net.cyritro.payments.utils.navigator.Navigator;

public final class WebViewPaymentFragment_MembersInjector implements MembersInjector<WebViewPaymentFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public WebViewPaymentFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<WebViewPaymentFragment> create(
      Provider<Navigator> navigatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new WebViewPaymentFragment_MembersInjector(navigatorProvider, viewModelFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(WebViewPaymentFragment instance) {
    // The base fragment's injections run first, so the navigator and view model factory are
    // already set when the fragment's own field is written.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static so the preferences field can be set without building an injector; it writes the field
   * directly, so that field cannot be private and must stay visible from this package.
   */
  public static void injectSharedPreferencesManager(WebViewPaymentFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
