/*
 * Registers four view models into a Dagger multibound map keyed by their class, and binds
 * ViewModelFactory as the ViewModelProvider.Factory. Dagger can then inject a Map<Class<out
 * ViewModel>, Provider<ViewModel>> whose providers build each registered view model on demand.
 * Each bound view model needs an @Inject constructor for its binding to resolve.
 */
package net.cyritro.payments.core.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass
import net.cyritro.payments.core.presentation.ViewModelFactory
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailViewModel
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultViewModel
import net.cyritro.payments.features.paymentinit.presentation.FirstFragmentViewModel
import net.cyritro.payments.features.paymentslist.presentation.PaymentsViewModel

@Module
@Suppress("UNUSED")
abstract class ViewModelBindingModule {

    @Binds
    @IntoMap
    @ViewModelKey(PaymentsViewModel::class)
    abstract fun bindPaymentsViewModel(paymentsViewModel: PaymentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FirstFragmentViewModel::class)
    abstract fun bindFirstFragmentViewModel(firstFragmentViewModel: FirstFragmentViewModel): ViewModel

    /**
     * The ViewModelKey, not the method name, decides which class this entry serves; here it is
     * PaymentDetailViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaymentDetailViewModel::class)
    abstract fun bindPaymentsUrlViewModel(paymentsUrlViewModel: PaymentDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentResultViewModel::class)
    abstract fun bindPaymentResultViewModel(paymentResultViewModel: PaymentResultViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Map key used to register view models by their class.
     */
    @MustBeDocumented
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.RUNTIME)
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
