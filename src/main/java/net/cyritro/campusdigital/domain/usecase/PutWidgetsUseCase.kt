/*
 * Sends a widget list with a token through a PUT widgets endpoint and relays the result to every
 * registered listener. putWidgets gives the endpoint an anonymous listener whose callbacks forward
 * to notifySuccess or notifyFailure, and each of those loops over getListeners(). With a null
 * endPoint nothing is sent and no listener is told anything.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.endpoint.PutWidgetsEndpoint
import net.cyritro.campusdigitalservices.data.WidgetsData
import okhttp3.RequestBody

open class PutWidgetsUseCase internal constructor(
    private val endPoint: PutWidgetsEndpoint?

) : BaseObservable<PutWidgetsUseCase.Listener>(){


    open fun putWidgets(
        token: String,
        widgetsListRequestBody: RequestBody
    ) {

        endPoint?.putWidgets(
            token,
            widgetsListRequestBody,
            object : PutWidgetsEndpoint.Listener {
                override fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>) {
                    notifySuccess(widgetsList)
                }

                override fun onPutWidgetsStatusFailure(error: PutWidgetsError) {
                    notifyFailure(error)
                }
            })
    }

    private fun notifyFailure(error: PutWidgetsError) {
        getListeners().forEach {
            it.onPutWidgetsStatusFailure(error)
        }

    }

    private fun notifySuccess(widgetList: ArrayList<WidgetsData>) {
        // Every listener receives the same list instance, so changes one listener makes to it are
        // visible to the listeners after it.
        getListeners().forEach {
            it.onPutWidgetsStatusSuccess(widgetList)
        }
    }


   /**
    * Callers implement this and register it to learn whether putWidgets succeeded or failed.
    */
   interface Listener {
        fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>)
        fun onPutWidgetsStatusFailure(error: PutWidgetsError)
    }
}
