/*
 * Fills the injected fields of a PaymentsFragment that already exists, using Dagger members
 * injection. injectMembers first gives a Navigator and a ViewModelFactory to the BaseFragment
 * injector's static helpers. It then sets the fragment's own Retrofit and SharedPreferencesManager
 * fields through this class's helpers. The four providers are held from construction, and each is
 * asked for one value per injectMembers call.
 */
package net.cyritro.payments.features.paymentslist.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.payments.core.domain.SharedPreferencesManager;
import net.cyritro.payments.core.presentation.BaseFragment_MembersInjector;
import net.cyritro.payments.core.presentation.ViewModelFactory;
import net.cyritro.payments.utils.navigator.Navigator;

import retrofit2.Retrofit;

public final class PaymentsFragment_MembersInjector implements MembersInjector<PaymentsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public PaymentsFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<PaymentsFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new PaymentsFragment_MembersInjector(
        navigatorProvider,
        viewModelFactoryProvider,
        retrofitProvider,
        sharedPreferencesManagerProvider);
  }

  /**
   * The base-class fields are set before the fragment's own fields. Calling this again on the same
   * fragment overwrites all four fields with fresh provider results.
   */
  @Override
  public void injectMembers(PaymentsFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so PaymentsFragment.retrofit must stay
   * visible to this package. Making it private breaks this class.
   */
  public static void injectRetrofit(PaymentsFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  /**
   * Uses the same direct assignment as injectRetrofit, so the sharedPreferencesManager field has
   * the same visibility requirement.
   */
  public static void injectSharedPreferencesManager(
      PaymentsFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
