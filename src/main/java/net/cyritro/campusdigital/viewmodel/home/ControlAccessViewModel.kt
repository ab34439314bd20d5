/*
 * Connects the app to the digital-credential use case for access control: it checks device
 * compatibility, creates a key for a provider, emits a key over BLE and starts HCE with a key read
 * from shared preferences. Results of key creation go to liveDataSaltoKey as success(0) or an
 * error, and onSaltoKeyFailure posts there too. A flag and a LiveData in the companion are shared
 * by every instance and tell whether a BLE emission is under way. emitKey sets them to true before
 * handing off to the use case, and onSaltoKeySuccess sets them back to false. For initHCE(context,
 * provider) to find a key, one must already be saved under provider.toString().
 */
package net.cyritro.campusdigital.viewmodel.home

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.IJustinHceResultCallbacks
import com.saltosystems.justinmobile.sdk.hce.JustinHce
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.KeysProvider
import com.cyritro.digitalcredential.api.data.error.CreateKeyError
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.domain.DigitalCredentialUseCase
import com.cyritro.templatesdk.domain.callback.DigitalCredentialCallback
import com.cyritro.templatesdk.domain.callback.EndBLECallback
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import org.json.JSONObject

class ControlAccessViewModel(context: Context) : ViewModel(), DigitalCredentialCallback {
    companion object {
        /**
         * This plain field copies liveBLEisEmit, so the state can be read without an observer;
         * setBLEisEmit keeps the two in step.
         */
        var flagBLEiSEmit: Boolean = false
        private val TAG = ControlAccessViewModel::class.java.simpleName
        val liveBLEisEmit = MutableLiveData<Boolean>()

        fun setBLEisEmit(bleIsEmit: Boolean) {
            flagBLEiSEmit = bleIsEmit
            // On the main thread observers get the value at once, before the caller goes on to show
            // an opening's result; from another thread later, through postValue.
            if (Looper.myLooper() == Looper.getMainLooper()) liveBLEisEmit.value = bleIsEmit
            else liveBLEisEmit.postValue(bleIsEmit)
        }
    }

    var useCase: DigitalCredentialUseCase

    init {
        val apiKey = GetApiKey.retrieveApiKey(context)
        val digitalCredentialApi = DigitalCredentialApi.create(apiKey, context)
        useCase = DigitalCredentialUseCase(digitalCredentialApi)

    }

    fun isDeviceCompatible(context: Context): Boolean {
        return useCase.isDeviceCompatible(context)
    }

    var liveDataSaltoKey: MutableLiveData<GenericDataResult<Int, CreateKeyError>> =
        MutableLiveData()

    /**
     * forceKey, which may be null, is passed on unchanged. On success the payload is a fixed 0, so
     * the value only signals that it worked.
     */
    fun createKey(provider: KeysProvider, forceKey: Boolean?) {
        useCase.createKey(provider, forceKey)
            .subscribe(
                {
                    liveDataSaltoKey.postValue(GenericDataResult.success(0))
                },
                { error ->
                    liveDataSaltoKey.postValue(GenericDataResult.error(error as CreateKeyError))
                    LogCat.log(LogCat.LogType.E, TAG, "ERROR_CANCEL: $error")
                })
    }

    override fun initHCE() {
    }

    fun initHCE(context: Context, provider: KeysProvider) {
        val apiKey = getApiKey(context, provider)
        LogCat.log(LogCat.LogType.D, TAG, "JustinHce: initHCE")
        // HCE is started only when the entity configuration turns NFC on; otherwise this method
        // just logs and returns.
        if (EntityConfiguration.getInstance(context).nfc) {
            try {
                // The key is passed as a lambda that builds a MobileKey from the preference value
                // read above, and that value is null when no key was stored.
                JustinHce.initialize(
                    context,
                    { MobileKey(apiKey) },
                    object : IJustinHceResultCallbacks {
                        override fun onFailure(error: JustinException, message: String?) {}
                        override fun onSuccess(result: Result, success: String) {}
                    },
                    false
                )
            } catch (error: JustinException) {
                // A JustinException during initialization is logged at debug level and caught, so
                // the caller carries on as normal.
                LogCat.log(LogCat.LogType.D, TAG, "HCE INIT: $error")
            }
        }
    }

    /**
     * Looks up the key stored under the provider's toString() in the default shared preferences
     * and returns null when there is none.
     */
    private fun getApiKey(context: Context, provider: KeysProvider): String? {
        synchronized(Any()) {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            return pref.getString(provider.toString(), null)
        }
    }

    override fun onSaltoKeySuccess(key: JSONObject) {
        // A successful key callback ends the emission state that emitKey started.
        setBLEisEmit(false)
    }

    override fun onSaltoKeyFailure(errorCode: Int) {
        // errorCode is not passed on; observers get an error result with no CreateKeyError.
        liveDataSaltoKey.postValue(GenericDataResult.error())
    }

    fun emitKey(provider: KeysProvider, callback: EndBLECallback) {
        // The flag is raised before the use case starts emitting, so observers already see
        // emission as active while it runs.
        setBLEisEmit(true)
        useCase.emitKey(provider, callback)
    }

    fun initBLE(callback: EndBLECallback){
        // Makes no BLE call of its own; it just calls the callback's end notification right away.
        callback.onBLEisEndCallback()
    }


    class ControlAccessViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; this factory builds a ControlAccessViewModel from the
            // captured context.
            return ControlAccessViewModel(context) as T
        }
    }
}
