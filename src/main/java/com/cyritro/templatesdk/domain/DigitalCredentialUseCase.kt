/*
 * Gives the credential screen its data and actions. getItemsForAdapter builds the slider pages
 * from EntityConfiguration. createKey and emitKey wrap the API's listener calls: createKey as an
 * Observable subscribed on the IO scheduler, emitKey straight to an EndBLECallback after each
 * result is logged through AnalyticsHelper. advertisements builds a new GetBannerListUseCase each
 * time it is read.
 */
package com.cyritro.templatesdk.domain

import android.content.Context
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.KeysProvider
import com.cyritro.digitalcredential.api.data.error.CreateKeyError
import com.cyritro.digitalcredential.api.data.error.EmitKeyError
import com.cyritro.digitalcredential.api.listeners.CreateKeyListener
import com.cyritro.digitalcredential.api.listeners.EmitKeyListener
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.digitalcredential.uniid.utils.DeviceCompatibleChecker
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.domain.callback.EndBLECallback
import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.models.Technology
import io.reactivex.Observable
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetBannerListUseCase
import net.cyritro.campusdigital.view.utils.AnalyticsHelper

/**
 * The credential screen's work: its pages, the access key of a provider and the advertisements.
 */
class DigitalCredentialUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {

    /**
     * Asks DeviceCompatibleChecker on every call; the answer is not kept here.
     */
    fun isDeviceCompatible(context: Context): Boolean = DeviceCompatibleChecker.isDeviceCompatible(context)

    /**
     * The credential page, then the QR page and the BLE page when the entity uses them.
     */
    fun getItemsForAdapter(context: Context): ArrayList<Technology?> {
        val config = EntityConfiguration.getInstance(context)
        // The page order is fixed: the credential page first, then QR, then BLE. With both flags
        // off the list has one page; with qr true and ble false it is [credential, qr].
        return arrayListOf<Technology?>(Technology(R.layout.template_item_credential)).apply {
            if (config.qr) add(Technology(R.layout.template_item_qr))
            if (config.ble) add(Technology(R.layout.template_item_ble2))
        }
    }

    /**
     * Fetches and stores the provider's key (a new one when forceKey is true); emits true.
     */
    fun createKey(provider: KeysProvider, forceKey: Boolean?): Observable<Boolean> {
        // The key request starts only when subscribed, once per subscriber. Success emits a single
        // true and completes; failure emits the API's CreateKeyError.
        return RxAsync.getAsync(Observable.create { emitter ->
            digitalCredentialAPI.createKey(provider, forceKey, object : CreateKeyListener {
                override fun onCreateKeySuccess() {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onCreateKeyFailure(error: CreateKeyError) {
                    emitter.onError(error)
                }
            })
        })
    }

    /** Opens with the provider's stored key; the callback hears the end, analytics the result. */
    fun emitKey(provider: KeysProvider, callback: EndBLECallback) {
        // Not wrapped in RxAsync, so the call is made on the caller's thread and the callback runs
        // on whatever thread the API uses for its listener.
        digitalCredentialAPI.emitKey(provider, object : EmitKeyListener {
            override fun onEmitKeySuccess() {
                // On both paths the analytics event is sent before the callback is told, with a
                // fixed vendor and a null third argument.
                AnalyticsHelper.sendEventAccessControlResult(AnalyticsHelper.AccessVendor.Salto, AnalyticsHelper.Result.Success, null)
                callback.onBLEisEndCallback()
            }

            override fun onEmitKeyFailure(error: EmitKeyError) {
                AnalyticsHelper.sendEventAccessControlResult(AnalyticsHelper.AccessVendor.Salto, AnalyticsHelper.Result.Failed, null)
                callback.onBLEisEndWithErrorCallback(error)
            }
        })
    }

    /**
     * A getter with no backing field, so each read creates a new use case and returns a new
     * Observable.
     */
    val advertisements: Observable<BannerList>
        get() = GetBannerListUseCase(digitalCredentialAPI).getAdvertisements()
}
