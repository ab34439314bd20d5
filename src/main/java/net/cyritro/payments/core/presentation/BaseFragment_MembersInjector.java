/*
 * Fills the navigator and viewModelFactory fields of an already-constructed BaseFragment, for any
 * view model and binding type parameters. injectMembers resolves each provider once per call and
 * writes the fields through public static setters, which can also be called on their own.
 */
package net.cyritro.payments.core.presentation;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.payments.utils.navigator.Navigator;

public final class BaseFragment_MembersInjector<VM extends BaseViewModel, V extends ViewBinding> implements MembersInjector<BaseFragment<VM, V>> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends BaseViewModel, V extends ViewBinding> MembersInjector<BaseFragment<VM, V>> create(
      Provider<Navigator> navigatorProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector<VM, V>(navigatorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VM, V> instance) {
    // The navigator is set before viewModelFactory; each injectMembers call resolves both
    // providers again, so a fragment injected twice holds whatever the providers return at that
    // time.
    injectNavigator(instance, navigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends BaseViewModel, V extends ViewBinding> void injectNavigator(
      BaseFragment<VM, V> instance, Navigator navigator) {
    // Direct field write: the field must be visible from this package, and no null check is done
    // here.
    instance.navigator = navigator;
  }

  public static <VM extends BaseViewModel, V extends ViewBinding> void injectViewModelFactory(
      BaseFragment<VM, V> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
