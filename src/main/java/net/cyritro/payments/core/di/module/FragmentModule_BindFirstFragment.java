/*
 * Registers FirstFragment with dagger.android. It declares a subcomponent that injects that
 * fragment and binds the subcomponent's factory into a map keyed by FirstFragment.class, which a
 * dispatching injector consults to find the injector for a fragment instance.
 */
package net.cyritro.payments.core.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.cyritro.payments.features.paymentinit.presentation.FirstFragment;

@dagger.Module(subcomponents = FragmentModule_BindFirstFragment.FirstFragmentSubcomponent.class)
public abstract class FragmentModule_BindFirstFragment {
  /**
   * The constructor is private, so this abstract module is read by Dagger but cannot be
   * instantiated.
   */
  private FragmentModule_BindFirstFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FirstFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FirstFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FirstFragmentSubcomponent extends AndroidInjector<FirstFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FirstFragment> {}
  }
}
