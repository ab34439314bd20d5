/*
 * Loads web widget data for one widget key from CampusDigitalServices and exposes it as an RxJava
 * Observable wrapped by RxAsync.getAsync. The key is captured when getWidgetWeb is called. Each
 * subscription to the Observable.create block sends one getWidgetWeb request with that key.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetWebUseCase constructor(private val serVicesApi: CampusDigitalServices) {

    fun getWidgetWeb(widgetKey: String): Observable<WidgetWebData> {
        return RxAsync.getAsync(getWidgetWebImpl(widgetKey))
    }

    private fun getWidgetWebImpl(widgetKey: String): Observable<WidgetWebData> {
        return Observable.create { emitter ->
            serVicesApi.getWidgetWeb(object : GetWidgetWebListener {
                override fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData) {
                    emitter?.onNext(widgetWeb)
                    emitter?.onComplete()
                }

                override fun onGetWidgetWebFailure(error: GetWidgetWebError) {
                    emitter?.onError(error)
                }
            }, widgetKey)
        }
    }

}
