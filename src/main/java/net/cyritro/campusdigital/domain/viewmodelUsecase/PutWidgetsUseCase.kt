/*
 * Sends a widget list through RetrofitApiUtil.putWidgets and wraps the callback result in an
 * Observable passed through RxAsync.getAsync. putWidgets stores the list, putWidgetsImpl copies it
 * into the emitter lambda, and the listener turns success into one onNext plus onComplete, or
 * failure into onError.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigitalservices.data.WidgetsData

class PutWidgetsUseCase constructor(
    private val retrofitApiUtil:RetrofitApiUtil?
){
    /**
     * Holds only the most recent list; it is lateinit, so putWidgetsImpl throws if it runs before
     * putWidgets assigns it.
     */
    private lateinit var widgetsList: ArrayList<WidgetsData>

    fun putWidgets(widgetsList: ArrayList<WidgetsData>): Observable<ArrayList<WidgetsData>> {
        // putWidgetsImpl reads this field now, not when subscribed, so each observable sends
        // the list it was created with.
        this.widgetsList = widgetsList
        return RxAsync.getAsync(putWidgetsImpl())
    }

    private fun putWidgetsImpl(): Observable<ArrayList<WidgetsData>> {
        val widgetsList = this.widgetsList
        return Observable.create { subscriber: ObservableEmitter<ArrayList<WidgetsData>> ->
            retrofitApiUtil?.putWidgets(
                widgetsList, object :
                    PutWidgetsListener {
                    // Emits the list the listener hands back, which need not be the same list that
                    // was sent.
                    override fun onPutWidgetsStatusSuccess(widgetList : ArrayList<WidgetsData>) {
                        subscriber.onNext(widgetList)
                        subscriber.onComplete()
                    }

                    override fun onPutWidgetsStatusFailure(error: PutWidgetsError) {
                        subscriber.onError(error)
                    }
                })
        }
    }

}
