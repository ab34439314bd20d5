/*
 * Sends screen-view analytics events and delivers send failures into a LiveData that a view
 * observes. initAnalytics must run first, because it creates the shared helper used as the event
 * listener, stores the token and sets up the analytics API. sendEventScreenName then reuses that
 * token and listener, and onError maps each failure onto whichever LiveData was set last.
 */
package net.cyritro.payments.utils

import android.app.Application
import androidx.lifecycle.MutableLiveData
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigital.hid.core.RequestFailure

class AnalyticsHelper(private var viewErrorState: MutableLiveData<RequestFailure>) :
    SendEventListener {

    companion object {
        private lateinit var analyticsHelper: AnalyticsHelper
        private var tokenInstance = ""

        /**
         * Does nothing until initAnalytics has created the shared helper, so a LiveData passed
         * before that is dropped.
         */
        fun setViewErrorState(viewErrorState: MutableLiveData<RequestFailure>){
            if (::analyticsHelper.isInitialized) {
                analyticsHelper.setViewErrorState(viewErrorState)
            }
        }

        fun initAnalytics(
            token: String,
            application: Application,
            apiKey: String,
            viewErrorState: MutableLiveData<RequestFailure>
        ) {
            analyticsHelper = AnalyticsHelper(viewErrorState)
            tokenInstance = token
            CampusDigitalAnalyticsAPI.initWithApiKey(application, apiKey)
        }

        /**
         * Requires initAnalytics first; the event carries the stored token and puts the screen
         * name under the key screenName.
         */
        fun sendEventScreenName(screenName: String) {
            CampusDigitalAnalyticsAPI.getCampusDigitalAnalyticsApiImpWithApiKeyInstance()?.sendEvent(
                    tokenInstance,
                "campusapp_screen_view",
                mapOf("screenName" to screenName),
                analyticsHelper
            )
        }
    }

    fun setViewErrorState(viewErrorState: MutableLiveData<RequestFailure>) {
        this.viewErrorState = viewErrorState
    }

    override fun onError(error: SendEventError) {
        val failure = parseSendEventErrorToPaymentError(error)
        // postValue lets this run from a background thread.
        viewErrorState.postValue(failure)
    }

    /**
     * AccessDenied becomes TokenExpired and every other error becomes Unknown; both keep the
     * status code and message.
     */
    private fun parseSendEventErrorToPaymentError(error: SendEventError): RequestFailure = if(error is SendEventError.AccessDenied) {
        RequestFailure.TokenExpired(error.statusCode, error.message)
    } else {
        RequestFailure.Unknown(error.statusCode, error.message)
    }
}
