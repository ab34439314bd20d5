/*
 * Loads a payment's detail and its payment URL through two use cases, each keyed by a payment
 * reference, and publishes the results as LiveData for the screen to observe. Each fetch sets the
 * use case's parameters before calling execute, then collects the returned flow in viewModelScope,
 * so collection stops when the view model is cleared. Successes are written to paymentUrl or
 * paymentDetail, and failures go to errorManager.
 */
package net.cyritro.payments.features.paymentdetail.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.paymentdetail.data.mappers.toServerPaymentsUrlRequest
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentDetailUseCase
import net.cyritro.payments.features.paymentdetail.domain.GetPaymentsUrlUseCase
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.campusdigital.hid.core.ResultOf

class PaymentDetailViewModel @Inject constructor(
    var getPaymentDetailUseCase: GetPaymentDetailUseCase,
    private val getPaymentsUrlUseCase: GetPaymentsUrlUseCase
) : BaseViewModel() {

    override fun init(arguments: Bundle) { }
    var paymentDetailInterface: PaymentDetailInterface? = null
    val paymentUrl = MutableLiveData<String>()
    val paymentDetail = MutableLiveData<PaymentDetail>()

    fun fetchPaymentUrl(paymentReference: String) {
        // The reference is converted to the server request form here, while the detail fetch below
        // passes the raw string.
        getPaymentsUrlUseCase.setParams(paymentReference.toServerPaymentsUrlRequest())
        val flow = getPaymentsUrlUseCase.execute()
        viewModelScope.launch {
            flow.collect() {
                when (it) {
                    is ResultOf.Success -> paymentUrl.value = (it.value.url)
                    is ResultOf.Failure -> errorManager(it.requestFailure)
                }
            }
        }
    }

    fun fetchPaymentDetail(paymentReference: String) {
        getPaymentDetailUseCase.setParams(paymentReference)
        val flow = getPaymentDetailUseCase.execute()
        viewModelScope.launch {
            flow.collect() {
                when (it) {
                    is ResultOf.Success -> {
                        // Assigning value must happen on the main thread, which holds because
                        // viewModelScope launches on the main dispatcher.
                        paymentDetail.value = (it.value)
                    }
                    is ResultOf.Failure -> errorManager(it.requestFailure)
                }
            }
        }
    }

}
