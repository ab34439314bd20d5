/*
 * Requests the widget credential through RetrofitApiUtil and delivers it as a single-value RxJava
 * Observable. getWidgetCredential passes the Observable from getWidgetCredentialImpl through
 * RxAsync.getAsync, and the create block starts one request per subscription.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener

class GetWidgetCredentialUseCase constructor(private val retrofitApi: RetrofitApiUtil) {

    fun getWidgetCredential(): Observable<WidgetsCredential> {
        return RxAsync.getAsync(getWidgetCredentialImpl())
    }

    private fun getWidgetCredentialImpl(): Observable<WidgetsCredential> {
        return Observable.create { emitter ->
            retrofitApi.getWidgetCredential(object : GetWidgetCredentialListener {
                override fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential) {
                    // Success emits exactly one WidgetsCredential and then completes, so
                    // subscribers can treat the stream as a single result.
                    emitter?.onNext(widgetsCredential)
                    emitter?.onComplete()
                }

                override fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError) {
                    // The GetWidgetCredentialError becomes the stream's terminal error, and no
                    // value is emitted.
                    emitter?.onError(error)
                }
            })
        }
    }
}
