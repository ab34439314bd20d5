/*
 * Registers PaymentResultFragment with dagger.android by declaring its injecting subcomponent and
 * placing that subcomponent's factory in the injector-factory map under
 * PaymentResultFragment.class.
 */
package net.cyritro.payments.core.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment;

@dagger.Module(subcomponents = FragmentModule_BindPaymentPaymentResultFragment.PaymentResultFragmentSubcomponent.class)
public abstract class FragmentModule_BindPaymentPaymentResultFragment {
  private FragmentModule_BindPaymentPaymentResultFragment() {}

  /**
   * Dagger rejects two entries with the same ClassKey in one map, so each fragment class gets
   * exactly one binding like this.
   */
  @Binds
  @IntoMap
  @ClassKey(PaymentResultFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentResultFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PaymentResultFragmentSubcomponent extends AndroidInjector<PaymentResultFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentResultFragment> {}
  }
}
