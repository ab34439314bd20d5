/*
 * Dagger fills each method's parameters from the component's other bindings, so a view model here
 * only needs its use cases to be bound where the component can reach them. FirstFragmentViewModel
 * and PaymentsViewModel take the same four save use cases, and PaymentsViewModel adds the list use
 * case.
 */
package net.cyritro.payments.core.di.module

import dagger.Module
import dagger.Provides
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentDetailUseCase
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentsUrlUseCase
import net.cyritro.payments.features.paymentdetail.presentation.PaymentDetailViewModel
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultViewModel
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase
import net.cyritro.payments.features.paymentinit.presentation.FirstFragmentViewModel
import net.cyritro.payments.features.paymentslist.domain.GetPaymentsUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase
import net.cyritro.payments.features.paymentslist.presentation.PaymentsViewModel

/**
 * Builds each view model from its use cases. ViewModelBindingModule puts them into the map that
 * ViewModelFactory reads. The methods are unscoped, so every request builds a new view model.
 */
@Module(includes = [ViewModelBindingModule::class])
class ViewModelModule {

    /**
     * Builds the view model with the save use cases for the token, the API key, the entity
     * settings and the name, in that order.
     */
    @Provides
    fun providesFirstFragmentViewModel(
        saveTokenUseCase: SaveTokenUseCase,
        saveApiKeyUseCase: SaveApiKeyUseCase,
        saveEntityConfigUseCase: SaveEntityConfigUseCase,
        saveNameUseCase: SaveNameUseCase
    ): FirstFragmentViewModel =
        FirstFragmentViewModel(saveTokenUseCase, saveApiKeyUseCase, saveEntityConfigUseCase, saveNameUseCase)

    /**
     * Takes the detail use case and then the payments URL use case.
     */
    @Provides
    fun providesPaymentDetailViewModel(
        getPaymentDetailUseCase: GetPaymentDetailUseCase,
        getPaymentsUrlUseCase: GetPaymentsUrlUseCase
    ): PaymentDetailViewModel = PaymentDetailViewModel(getPaymentDetailUseCase, getPaymentsUrlUseCase)

    /**
     * This view model needs no use case. It is still provided here, so the factory can build it
     * from the map like the others.
     */
    @Provides
    fun providesPaymentsResultViewModel(): PaymentResultViewModel = PaymentResultViewModel()

    /**
     * The four save use cases come first, in the same order as for FirstFragmentViewModel, and the
     * payments list use case comes last.
     */
    @Provides
    fun providesPaymentsViewModel(
        saveTokenUseCase: SaveTokenUseCase,
        saveApiKeyUseCase: SaveApiKeyUseCase,
        saveEntityConfigUseCase: SaveEntityConfigUseCase,
        saveNameUseCase: SaveNameUseCase,
        getPaymentsUseCase: GetPaymentsUseCase
    ): PaymentsViewModel =
        PaymentsViewModel(saveTokenUseCase, saveApiKeyUseCase, saveEntityConfigUseCase, saveNameUseCase, getPaymentsUseCase)
}
