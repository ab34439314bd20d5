/*
 * Sends analytics events through CampusDigitalAnalyticsAPI, either without a token or with a token
 * fetched from DigitalCredentialApi. The companion holds one shared helper that initAnalytics
 * sets, so initAnalytics must run before any send method. Screen views pick a path by asking
 * ScreenViewName whether the screen needs a token. Widget taps build their params from the widget
 * found by key, and access-control results add an optional cache flag. On the token path, a token
 * failure or an AccessDenied send error calls the given navigator's toErrorFragment.
 */
package net.cyritro.campusdigital.view.utils

import android.app.Application
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.WidgetsData

class AnalyticsHelper(
    private val application: Application
) {
    companion object {
        private const val ENTITY_ID = "YOUR_ENTITY_ID"
        private const val ENTITY_NAME = "Example Entity"
        private const val EVENT_WIDGET_CLICKED = "widget_tap"
        private const val EVENT_ACCESS_CONTROL_RESULT = "access_control_result"
        private const val PARAM_SERVICE_NAME = "serviceName"
        private const val PARAM_NAME = "name"
        private const val PARAM_WIDGET_ID = "widgetId"
        private const val PARAM_WIDGET_ORDER = "widgetOrder"
        private const val PARAM_WIDGET_SIZE = "widgetSize"
        private const val PARAM_RESULT = "result"
        private const val PARAM_PROVIDER = "provider"
        private const val PARAM_HIGHLIGHTED = "highlighted"
        private const val PARAM_CACHE = "cache"
        /**
         * Every companion method uses this instance, and only initAnalytics sets it, so calling a
         * send method first throws UninitializedPropertyAccessException.
         */
        private lateinit var analyticsHelper: AnalyticsHelper

        fun initAnalytics(application: Application) {
            analyticsHelper = AnalyticsHelper(application)
            CampusDigitalAnalyticsAPI.init(
                application, ENTITY_ID, ENTITY_NAME
            )
        }

        /**
         * Sent without a token; the value is only the local time of day, such as "14:05:09", with
         * no date.
         */
        fun sendEventFirstOpen() {
            analyticsHelper.sendEventWithOutToken(
                eventName = "campusapp_first_open", params = mapOf(

                    Pair("firstOpenTime", analyticsHelper.getCurrentTime())
                )
            )
        }


        /**
         * The navigator is used only on the token path, and only when a token fetch fails or the
         * send reports AccessDenied.
         */
        fun sendEventScreenName(
            screenName: String, navigationToErrorFragment: NavigationToErrorFragment?
        ) {
            if (analyticsHelper.isInScreenWithOutToken(screenName)) {
                analyticsHelper.sendEventWithOutToken(
                    "campusapp_screen_view", mapOf(
                        Pair("screenName", screenName)
                    )
                )
            } else {
                analyticsHelper.sendEventWithToken(
                    eventName = "campusapp_screen_view", params = mapOf(
                        Pair("screenName", screenName)
                    ), navigationToErrorFragment
                )
            }
        }


        fun sendEventWidgetTap(key: String, navigationToErrorFragment: NavigationToErrorFragment) {
            // When no widget matches the key, the let block is skipped and no event is sent.
            WidgetListInstance.getWidgetByKey(key)?.let { widget ->
                val generatedParams = generateParams(widget)

                analyticsHelper.sendEventWithToken(
                    eventName = EVENT_WIDGET_CLICKED, params = generatedParams,
                    navigationToErrorFragment = navigationToErrorFragment
                )
            }
        }

        fun sendEventAccessControlResult(
            provider: AccessVendor, result: Result, cache: Boolean?
        ) {
            // Enum names are lowercased, so AccessVendor.Hid with Result.NFC gives provider "hid"
            // and result "nfc".
            var params = mapOf(
                Pair(PARAM_PROVIDER, provider.toString().lowercase()),
                Pair(PARAM_RESULT, result.toString().lowercase())
            )
            // The cache entry is added only for a non-null flag; true becomes "true", and null
            // leaves just provider and result.
            cache?.let {
                params = params.plus(Pair(PARAM_CACHE, it.toString()))
            }
            // No navigator is passed here, so the default null applies and token or AccessDenied
            // errors lead to no navigation.
            analyticsHelper.sendEventWithToken(EVENT_ACCESS_CONTROL_RESULT, params)
        }

        /**
         * The order value goes through toString, so an order of 3 becomes "3"; the other fields
         * are passed as they are.
         */
        private fun generateParams(widget: WidgetsData): Map<String, String> {
            return mapOf(
                Pair("serviceName", widget.serviceName),
                Pair("name", widget.name),
                Pair("widgetId", widget.key),
                Pair("widgetOrder", widget.order.toString()),
                Pair("widgetSize", widget.size)
            )
        }
    }

    enum class AccessVendor {
        Salto, Hid, Inova
    }

    enum class Result {
        Success, Failed, NFC
    }


    /**
     * Created on the first token send and reused afterwards; the isInitialized check below decides
     * which.
     */
    private lateinit var digitalCredentialApi: DigitalCredentialApi
    fun isInScreenWithOutToken(screenName: String): Boolean {
        return ScreenViewName.isInScreenWithOutToken(
            analyticsScreenViewName = screenName, context = application
        )
    }

    /**
     * The token argument is null, send errors are dropped by the empty onError, and nothing is
     * sent when getInstance returns null.
     */
    fun sendEventWithOutToken(eventName: String, params: Map<String, String>) {
        CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(null,
            eventName,
            params,
            object : SendEventListener {
                override fun onError(error: SendEventError) {
                }
            })
    }

    fun sendEventWithToken(
        eventName: String,
        params: Map<String, String>,
        navigationToErrorFragment: NavigationToErrorFragment? = null
    ) {
        // Each call starts a new coroutine on the IO dispatcher and returns at once, before the
        // token or the event is handled.
        CoroutineScope(Dispatchers.IO).launch {
            // The check and the creation share one lock on the helper, so two sends at the same
            // time create the API only once.
            synchronized(this@AnalyticsHelper) {
                if (!::digitalCredentialApi.isInitialized) {
                    // A null key makes the !! throw inside the coroutine, and then no API is
                    // created.
                    val apiKey = GetApiKey.getApikey(application = application)
                    digitalCredentialApi = DigitalCredentialApi.create(apiKey!!, application)
                }
            }

            // The event is sent only from inside this callback, once the token is available.
            digitalCredentialApi.getCyritroToken(object : GetCyritroTokenListener {
                override fun onSuccess(cyritroToken: String) {
                    CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                        cyritroToken,
                        eventName,
                        params,
                        object : SendEventListener {
                            override fun onError(error: SendEventError) {
                                // Only AccessDenied leads to the error screen; other send errors
                                // are dropped.
                                if (error is SendEventError.AccessDenied) {
                                    navigationToErrorFragment?.toErrorFragment(true) {}
                                }
                            }
                        })
                }

                override fun onFailure(error: CyritroTokenError) {
                    navigationToErrorFragment?.toErrorFragment(true) {}
                }
            })
        }
    }

    /**
     * HH gives a 24-hour clock, so 2:05:09 PM becomes "14:05:09", formatted with the device's
     * default locale.
     */
    private fun getCurrentTime(): String {
        val currentTime = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        return dateFormat.format(currentTime)
    }

}
