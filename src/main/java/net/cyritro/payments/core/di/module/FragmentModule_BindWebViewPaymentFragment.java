/*
 * Registers WebViewPaymentFragment with dagger.android. It declares its injecting subcomponent and
 * binds the subcomponent's factory into the injector-factory map under
 * WebViewPaymentFragment.class.
 */
package net.cyritro.payments.core.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment;

@dagger.Module(subcomponents = FragmentModule_BindWebViewPaymentFragment.WebViewPaymentFragmentSubcomponent.class)
public abstract class FragmentModule_BindWebViewPaymentFragment {
  private FragmentModule_BindWebViewPaymentFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewPaymentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewPaymentFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface WebViewPaymentFragmentSubcomponent extends AndroidInjector<WebViewPaymentFragment> {
    /**
     * Dagger implements this interface. Its create method, inherited from AndroidInjector.Factory,
     * takes the fragment instance and returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewPaymentFragment> {}
  }
}
