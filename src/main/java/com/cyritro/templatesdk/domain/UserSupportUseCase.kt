/*
 * Backs the user support flow: it loads the available support request types and submits a new
 * support request after a reCAPTCHA check. Both public methods pass their Impl Observable through
 * RxAsync.getAsync. Request types arrive as a list of string-keyed maps and are converted by
 * SupportRequestTypeMapper. Submission first obtains a SafetyNet reCAPTCHA token and calls
 * createCustomerRequest only after that succeeds, so a request whose verification failed never
 * reaches the API. Errors from the API are wrapped in the template's own error classes before they
 * reach subscribers.
 */
package com.cyritro.templatesdk.domain

import android.content.Context
import com.google.android.gms.safetynet.SafetyNet
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.CreateCustomerRequestBody
import com.cyritro.digitalcredential.api.data.error.CreateCustomerRequestError
import com.cyritro.digitalcredential.api.data.error.GetCustomerRequestTypesError
import com.cyritro.digitalcredential.api.listeners.CreateCustomerRequestListener
import com.cyritro.digitalcredential.api.listeners.GetCustomerRequestTypeListener
import com.cyritro.digitalcredential.config.Configuration
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.customerrors.TemplateCreateCustomerRequestError
import com.cyritro.templatesdk.domain.customerrors.TemplateGetCustomerRequestTypesError
import com.cyritro.templatesdk.domain.mapper.SupportRequestTypeMapper
import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.models.UserSupportOptionsModel
import io.reactivex.Observable

class UserSupportUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {
    companion object {
        /**
         * Log tag used when reCAPTCHA verification fails; simpleName gives a nullable String.
         */
        private val TAG = UserSupportUseCase::class.simpleName
    }
    fun getRequestTypes(): Observable<List<UserSupportOptionsModel>> {
        return RxAsync.getAsync(
            getRequestTypesImpl()
        )
    }

    private fun getRequestTypesImpl(): Observable<List<UserSupportOptionsModel>> {
        return Observable.create<List<UserSupportOptionsModel>> { emitter ->
            digitalCredentialAPI.getCustomerRequestTypes(
                object : GetCustomerRequestTypeListener {
                    // SupportRequestTypeMapper turns each raw map into a UserSupportOptionsModel.
                    // The whole list is emitted as one item, and then the stream completes.
                    override fun onGetCustomerRequestTypeSuccess(customerRequestType: MutableList<HashMap<String, Any>>) {
                        val mappedList = SupportRequestTypeMapper.transformList(customerRequestType)
                        emitter.onNext(mappedList)
                        emitter.onComplete()
                    }

                    override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                        // The API error is wrapped in TemplateGetCustomerRequestTypesError, so
                        // subscribers receive the template's error type instead of the raw one.
                        emitter.onError(TemplateGetCustomerRequestTypesError(error))
                    }

                })
        }
    }

    /**
     * Emits true once the request is created. A reCAPTCHA failure and an API failure both end the
     * stream with an error, but the error types differ.
     */
    fun sendRequestType(
        context: Context,
        userInfo: UserInfo,
        description: String,
        subject: String,
        requestTypeId: String
    ): Observable<Boolean> {
        return RxAsync.getAsync(
            sendRequestTypeImpl(
                context,
                userInfo,
                description,
                subject,
                requestTypeId
            )
        )
    }

    private fun sendRequestTypeImpl(
        context: Context,
        userInfo: UserInfo,
        description: String,
        subject: String,
        requestTypeId: String
    ): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            val configuration = Configuration.getInstance(context)
            // The reCAPTCHA key is read from Configuration on each subscription and trimmed before
            // use, so surrounding whitespace in the configured value never reaches SafetyNet.
            val apiKeyCaptcha = configuration.recaptchaApiKey
            // Verification runs asynchronously. The customer request is built only inside the
            // success listener, from the user's email, the given description, subject and request
            // type id, a fixed client literal, the token from the reCAPTCHA result, and null in
            // the last position.
            SafetyNet.getClient(context)
                .verifyWithRecaptcha(apiKeyCaptcha.trim())
                .addOnSuccessListener { successEvent ->
                    digitalCredentialAPI.createCustomerRequest(
                        CreateCustomerRequestBody(
                            userInfo.email,
                            description,
                            subject,
                            requestTypeId,
                            "campusapp",
                            successEvent.tokenResult,
                            null
                        ),
                        object : CreateCustomerRequestListener {
                            // A single true followed by completion marks a successfully created
                            // request.
                            override fun onCreateCustomerRequestSuccess() {
                                emitter.onNext(true)
                                emitter.onComplete()
                            }

                            // Creation errors are wrapped in TemplateCreateCustomerRequestError,
                            // whereas reCAPTCHA failures below pass on the raw exception.
                            override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
                                emitter.onError(TemplateCreateCustomerRequestError(error))
                            }
                        })
                }.addOnFailureListener { exception ->
                    emitter.onError(exception)
                    // The failure is logged after the error has already been delivered to the
                    // subscriber.
                    LogCat.log(
                        LogCat.LogType.E,
                        TAG,
                        "ERROR $exception"
                    )
                }
        }
    }
}
