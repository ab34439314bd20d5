/*
 * Uses dagger-android to generate a subcomponent and AndroidInjector for each of five payment
 * fragments, so they can be injected through the dagger-android injection path instead of an
 * explicit inject call.
 */
package net.cyritro.payments.core.di.module

import dagger.Module
import dagger.android.ContributesAndroidInjector
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailFragment
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment

@Module
@Suppress("UNUSED")
abstract class FragmentModule {
    /**
     * Dagger reads only the return type of each abstract method, which names the fragment to
     * inject, and the method itself is never called.
     */
    @ContributesAndroidInjector
    abstract fun bindFirstFragment(): FirstFragment

    @ContributesAndroidInjector
    abstract fun bindPaymentsFragment(): PaymentsFragment

    @ContributesAndroidInjector
    abstract fun bindWebViewPaymentFragment(): WebViewPaymentFragment

    @ContributesAndroidInjector
    abstract fun bindPaymentPaymentResultFragment(): PaymentResultFragment

    @ContributesAndroidInjector
    abstract fun bindPaymentPaymentDetailFragment(): PaymentDetailFragment
}
