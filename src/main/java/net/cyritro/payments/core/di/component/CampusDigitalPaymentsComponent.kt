/*
 * Dagger singleton component built from four modules that exposes member-injection methods for a
 * base fragment and six feature fragments. Each inject call fills that fragment's @Inject fields
 * from the graph. Because the component is @Singleton, every @Singleton provider in those modules
 * yields one shared instance for as long as the component lives.
 */
package net.cyritro.payments.core.di.component

import androidx.viewbinding.ViewBinding
import dagger.Component
import javax.inject.Singleton
import net.cyritro.payments.core.di.module.CampusDigitalPaymentsModule
import net.cyritro.payments.core.di.module.NetworkModule
import net.cyritro.payments.core.di.module.RepositoryModule
import net.cyritro.payments.core.di.module.ViewModelModule
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment
import net.cyritro.payments.features.paymentslist.presentation.paymentListTabs.PaymentListFilterFragment

@Singleton
@Component(
    modules = [
        CampusDigitalPaymentsModule::class,
        ViewModelModule::class,
        NetworkModule::class,
        RepositoryModule::class
    ]
)
interface CampusDigitalPaymentsComponent {
    /**
     * Dagger injects only the members of the declared static type and its supertypes. A subclass
     * passed here gets only BaseFragment's fields, not its own.
     */
    fun inject(baseFragment: BaseFragment<BaseViewModel, ViewBinding>)
    /**
     * Kotlin picks the most specific overload from the argument's static type, so each fragment
     * must be passed as its own type to reach its overload.
     */
    fun inject(webViewPaymentFragment: WebViewPaymentFragment)
    fun inject(paymentDetailFragment: PaymentDetailFragment)
    fun inject(resultFragment: PaymentResultFragment)
    fun inject(firstFragment: FirstFragment)
    fun inject(paymentsFragment: PaymentsFragment)
    fun inject(paymentListFilterFragment: PaymentListFilterFragment)
}
