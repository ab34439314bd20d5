/*
 * Sends a Firebase token request body along with a user token through an endpoint and fans the
 * outcome out to every registered listener. The anonymous endpoint listener maps success to
 * notifySuccess, which carries no data, and maps failure to notifyFailure with the error; both
 * loop over getListeners(). A null endPoint makes sendFireBaseToken do nothing, and no callback
 * fires.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.endpoint.SendFirebaseTokenEndPoint
import okhttp3.RequestBody

open class SendFireBaseTokenUseCase constructor(
    private val endPoint: SendFirebaseTokenEndPoint?

) : BaseObservable<SendFireBaseTokenUseCase.Listener>(){

     open fun sendFireBaseToken(
        userToken: String,
        fireBaseTokenRequestBody: RequestBody
    ) {

        endPoint?.sendFirebaseToken(
            userToken,
            fireBaseTokenRequestBody,
            object : SendFirebaseTokenEndPoint.Listener{
                override fun onSendFireBaseTokenStatusSuccess() {
                    notifySuccess()
                }

                override fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError) {
                    notifyFailure(error)
                }
            })

    }
    private fun notifyFailure(error: SendFireBaseTokenError) {
        getListeners().forEach {
            it.onSendFireBaseStatusFailure(error)
        }

    }

    private fun notifySuccess() {
        getListeners().forEach {
            it.onSendFireBaseTokenStatusSuccess()
        }
    }


   /**
    * Success carries no payload; it only reports that the endpoint called back successfully.
    */
   interface Listener {
        fun onSendFireBaseTokenStatusSuccess()
        fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError)
    }
}
