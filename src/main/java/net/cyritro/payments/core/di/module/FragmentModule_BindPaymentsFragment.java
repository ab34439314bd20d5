/*
 * Registers PaymentsFragment with dagger.android by declaring its injecting subcomponent and
 * mapping PaymentsFragment.class to that subcomponent's factory.
 */
package net.cyritro.payments.core.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment;

@dagger.Module(subcomponents = FragmentModule_BindPaymentsFragment.PaymentsFragmentSubcomponent.class)
public abstract class FragmentModule_BindPaymentsFragment {
  private FragmentModule_BindPaymentsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PaymentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaymentsFragmentSubcomponent.Factory builder);

  /**
   * As a subcomponent it inherits the parent graph's bindings, so PaymentsFragment's injected
   * members can use anything the parent provides.
   */
  @Subcomponent
  public interface PaymentsFragmentSubcomponent extends AndroidInjector<PaymentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaymentsFragment> {}
  }
}
