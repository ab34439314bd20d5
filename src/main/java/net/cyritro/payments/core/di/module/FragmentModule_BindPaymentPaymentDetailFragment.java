/*
 * Registers PaymentDetailFragment with dagger.android. It declares a subcomponent that injects
 * that fragment and contributes the subcomponent's factory to the injector-factory map under the
 * key PaymentDetailFragment.class.
 */
package net.cyritro.payments.core.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment;

@dagger.Module(subcomponents = FragmentModule_BindPaymentPaymentDetailFragment.PaymentDetailFragmentSubcomponent.class)
public abstract class FragmentModule_BindPaymentPaymentDetailFragment {
  private FragmentModule_BindPaymentPaymentDetailFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PaymentDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentDetailFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PaymentDetailFragmentSubcomponent extends AndroidInjector<PaymentDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentDetailFragment> {}
  }
}
