/*
 * Loads the payments list for the UI and passes credential and entity settings to domain use
 * cases. fetchData posts a loading state, then collects the use case's flow inside viewModelScope,
 * posting each success to urlPayments and handing each failure to the inherited errorManager. The
 * save methods forward their argument to one use case call each and keep no state here.
 */
package net.cyritro.payments.features.paymentslist.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase
import net.cyritro.payments.features.paymentslist.domain.GetPaymentsUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentRefreshStatus

class PaymentsViewModel @Inject constructor (
    private val saveTokenUseCase: SaveTokenUseCase,
    private val saveApiKeyUseCase: SaveApiKeyUseCase,
    private val saveEntityConfigUseCase: SaveEntityConfigUseCase,
    private val saveNameUseCase: SaveNameUseCase,
    private val getPaymentsUseCase: GetPaymentsUseCase
) : BaseViewModel() {

    /**
     * Observed by the UI; a failure posts nothing here, so the last value stays whatever was
     * posted before.
     */
    val urlPayments = MutableLiveData<PaymentRefreshStatus<ListPaymentData>>()

    fun fetchData(){
        // Loading is posted with null data before the flow starts, so observers see it ahead of
        // any result.
        urlPayments.postValue(
            PaymentRefreshStatus.loading(null)
        )
        // The flow is only built here; it runs when collected below and stops when viewModelScope
        // is cancelled.
        val flow = getPaymentsUseCase.execute()
        viewModelScope.launch {
            flow.collect {
                when (it) {
                    is ResultOf.Failure -> {
                        errorManager(it.requestFailure)
                    }

                    is ResultOf.Success -> {
                        val listPayments = it.value.paymentsList

                        // Posts the whole result value, not only its list, so observers get every
                        // field of ListPaymentData.
                        urlPayments.postValue(
                            PaymentRefreshStatus.success(
                                it.value
                            )
                        )

                    }
                }
            }
        }
    }

    fun saveToken(token: String){
        saveTokenUseCase.saveToken(token)
    }

    fun saveApiKey(apiKey: String){
        saveApiKeyUseCase.saveApiKey(apiKey)
    }

    fun saveEntityColor(entityColor : String){
        saveEntityConfigUseCase.saveEntityColor(entityColor)
    }

    fun saveProviderUrl(url: String){
        saveEntityConfigUseCase.saveProviderUrl(url)
    }

    fun saveName(name: String){
        saveNameUseCase.saveName(name)
    }

    override fun init(arguments: Bundle) {
    }

}
