/*
 * Fetches advertisements from the digital credential API and exposes them as an RxJava Observable
 * of BannerList. getAdvertisements wraps the cold Observable built by getAdvertisementsImpl with
 * RxAsync.getAsync. The Observable.create block issues one API request per subscription and
 * bridges the listener callbacks into the emitter.
 */
package net.cyritro.campusdigital.domain.viewmodelUsecase

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.digitalcredential.api.listeners.GetAdvertisementsListener
import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.view.utils.Utils
import io.reactivex.Observable

class GetBannerListUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {

    fun getAdvertisements(): Observable<BannerList> {
        return RxAsync.getAsync(getAdvertisementsImpl())
    }

    private fun getAdvertisementsImpl(): Observable<BannerList> {
        return Observable.create { emitter ->
            digitalCredentialAPI.getAdvertisements(object : GetAdvertisementsListener {
                override fun onGetAdvertisementsSuccess(response : Map<String, Any>) {

                    // Converts the "data" map into a BannerList through a Gson round trip
                    emitter.onNext(Utils.run { (response["data"] as Map<String, Any>).toDataClass<BannerList>() })
                    emitter.onComplete()

                }

                override fun onGetAdvertisementsFailure(error: GetAdvertisementsError) {
                    emitter?.onError(error)
                }
            })
        }
    }

}
