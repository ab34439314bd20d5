/*
 * Requests widget HID data through RetrofitApiUtil and exposes it as an RxJava Observable wrapped
 * by RxAsync.getAsync. The Observable.create block starts one getWidgetHid request per
 * subscription and maps the listener's success and failure callbacks onto the emitter.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

class GetWidgetHidUseCase constructor(private val retrofitApi: RetrofitApiUtil) {

        fun getWidgetHid(): Observable<WidgetsHidData> {
            return RxAsync.getAsync(getWidgetHidImpl())
        }

        private fun getWidgetHidImpl(): Observable<WidgetsHidData> {
            return Observable.create { emitter ->
                retrofitApi.getWidgetHid(object : GetWidgetHidListener {
                    override fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData) {
                        // Success yields one WidgetsHidData followed by completion; a failure ends
                        // the stream with its GetWidgetHidError instead.
                        emitter?.onNext(widgetsHidData)
                        emitter?.onComplete()
                    }

                    override fun onGetWidgetHidFailure(error: GetWidgetHidError) {
                        emitter?.onError(error)
                    }
                })
            }
        }
}
