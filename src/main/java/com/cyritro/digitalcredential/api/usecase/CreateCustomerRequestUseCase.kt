/*
 * Builds a multipart form from a CreateCustomerRequestBody, sends it through
 * CreateCustomerRequestEndpoint and passes the endpoint's answer to every Listener registered via
 * BaseObservable. sendUserRequest is the only entry point: it picks the form layout and hands the
 * form to the endpoint with an anonymous callback, which calls notifySuccess or notifyFailure. The
 * listeners are read when the callback fires, not when the request starts. With a null endpoint
 * nothing is sent and no listener is notified.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.CreateCustomerRequestBody
import com.cyritro.digitalcredential.api.data.error.CreateCustomerRequestError
import com.cyritro.digitalcredential.api.endpoint.CreateCustomerRequestEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable
import okhttp3.MultipartBody

class CreateCustomerRequestUseCase(private val mCreateCustomerRequestEndpoint: CreateCustomerRequestEndpoint?) :
        BaseObservable<CreateCustomerRequestUseCase.Listener>(){

    fun sendUserRequest(createCustomerRequestBody: CreateCustomerRequestBody) {

        // Both forms carry email, message, subject, requestTypeId, the fixed app value and the
        // recaptcha token. A non-null captchaType only adds a captchaType part, which is always
        // sent as "v2" whatever the field holds, so a captchaType of "x" still sends "v2".
        val multipartBody =
                if(createCustomerRequestBody.captchaType != null){
                    MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("email", createCustomerRequestBody.email)
                            .addFormDataPart("message", createCustomerRequestBody.message)
                            .addFormDataPart("subject", createCustomerRequestBody.subject)
                            .addFormDataPart("requestTypeId", createCustomerRequestBody.requestTypeId)
                            .addFormDataPart("app", "campusapp")
                            .addFormDataPart("captchaType", "v2")
                            .addFormDataPart("g-recaptcha-response", createCustomerRequestBody.tokenRecaptcha)
                            .build()
                }else{
                    MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("email", createCustomerRequestBody.email)
                            .addFormDataPart("message", createCustomerRequestBody.message)
                            .addFormDataPart("subject", createCustomerRequestBody.subject)
                            .addFormDataPart("requestTypeId", createCustomerRequestBody.requestTypeId)
                            .addFormDataPart("app", "campusapp")
                            .addFormDataPart("g-recaptcha-response", createCustomerRequestBody.tokenRecaptcha)
                            .build()
                }

        // Adapts the endpoint's callbacks to this class's observers and passes the error object
        // through unchanged.
        mCreateCustomerRequestEndpoint?.sendUserRequest(multipartBody, object: CreateCustomerRequestEndpoint.Listener{
            override fun onCreateCustomerRequestSuccess() {
                notifySuccess()
            }
            override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
                notifyFailure(error)
            }
        })
    }

    /**
     * Every registered listener gets the same error instance, in the order the listeners
     * collection iterates.
     */
    private fun notifyFailure(error: CreateCustomerRequestError) {
        for (listener in listeners) {
            listener.onCreateCustomerRequestFailure(error)
        }
    }

    private fun notifySuccess() {
        for (listener in listeners) {
            listener.onCreateCustomerRequestSuccess()
        }
    }

    interface Listener{
        /**
         * Notifies if the message has been sent successfully.
         */
        fun onCreateCustomerRequestSuccess()

        /**
         * Notifies that an error has occurred on sending and returns an error indicating this error.
         */
        fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError)
    }
}
