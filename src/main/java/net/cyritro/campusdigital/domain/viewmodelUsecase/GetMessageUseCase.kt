/*
 * Loads messages through RetrofitApiUtil and exposes them as an RxJava Observable of
 * GetMessagesDataResponse. getMessage wraps the Observable from credentialGetMessageImpl with
 * RxAsync.getAsync. Inside Observable.create each subscription starts one getMessages call, and
 * the listener turns success into one onNext followed by onComplete, or turns failure into onError
 * with the GetMessagesError.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.view.utils.Utils
import io.reactivex.Observable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesDataResponse
import net.cyritro.campusdigital.domain.listeners.GetMessagesListener

class GetMessageUseCase(private val retrofitApi: RetrofitApiUtil) {

    fun getMessage(): Observable<GetMessagesDataResponse> {
        return RxAsync.getAsync(credentialGetMessageImpl())
    }

    private fun credentialGetMessageImpl(): Observable<GetMessagesDataResponse> {
        return Observable.create { emitter ->
            retrofitApi.getMessages(object : GetMessagesListener {
                override fun onGetMessagesSuccess(response : Map<String, Any>) {

                    // Converts the "data" map into a GetMessagesDataResponse through a Gson round trip
                    emitter.onNext(Utils.run { (response["data"] as Map<String, Any>).toDataClass<GetMessagesDataResponse>() })
                    emitter.onComplete()
                }

                override fun onGetMessagesFailure(error: GetMessagesError) {
                    emitter?.onError(error)
                }
            })
        }
    }

}
