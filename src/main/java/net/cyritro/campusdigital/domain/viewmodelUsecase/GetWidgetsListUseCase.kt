/*
 * Fetches the widget list from CampusDigitalServices and exposes it as an RxJava Observable
 * wrapped by RxAsync.getAsync. Each subscription to the Observable.create block sends one
 * getWidgetsList request.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetsListUseCase constructor(private val serVicesApi: CampusDigitalServices) {

    fun getWidgetsList(): Observable<ArrayList<WidgetsData>> {
        return RxAsync.getAsync(getWidgetsListImpl())
    }

    private fun getWidgetsListImpl(): Observable<ArrayList<WidgetsData>> {
        return Observable.create { emitter ->
            serVicesApi.getWidgetsList(object : GetWidgetsListListener {
                override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>) {
                    // The whole list arrives as one emission followed by completion, so an empty
                    // list still produces one onNext rather than no value.
                    emitter?.onNext(widgetList)
                    emitter?.onComplete()
                }

                override fun onGetWidgetListFailure(error: GetWidgetsListError) {
                    // On failure no list is emitted, and the stream ends with the
                    // GetWidgetsListError.
                    emitter?.onError(error)
                }
            })
        }
    }

}
