/*
 * Requests widget debts data through RetrofitApiUtil and delivers it as an RxJava Observable
 * wrapped by RxAsync.getAsync. Each subscription to the Observable.create block issues one
 * getWidgetDebts call, and the listener then ends the stream.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

class GetWidgetDebtsUseCase constructor(private val retrofitApi: RetrofitApiUtil) {

        fun getWidgetDebts(): Observable<WidgetsDebtsData> {
            return RxAsync.getAsync(getWidgetDebtsImpl())
        }

        private fun getWidgetDebtsImpl(): Observable<WidgetsDebtsData> {
            return Observable.create { emitter ->
                retrofitApi.getWidgetDebts(object : GetWidgetDebtsListener {
                    override fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData) {
                        // onComplete follows the single onNext, so the stream ends after exactly
                        // one value.
                        emitter?.onNext(widgetsDebtsData)
                        emitter?.onComplete()
                    }

                    override fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError) {
                        // On failure the stream ends with the GetWidgetDebtsError and carries no
                        // value.
                        emitter?.onError(error)
                    }
                })
            }
        }
}
