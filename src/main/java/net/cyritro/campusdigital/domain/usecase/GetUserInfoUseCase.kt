/*
 * Adapts the callback-based credential API into an RxJava Observable of UserInfo. getUserImpl
 * builds an Observable that starts the credential request when subscribed, takes the map under the
 * data key and turns it into UserInfo through a Gson round trip. getUser passes that Observable
 * through RxAsync.getAsync before returning it.
 */
package net.cyritro.campusdigital.domain.usecase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.api.listeners.GetCredentialListener
import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.models.UserInfo

import io.reactivex.Observable

import net.cyritro.campusdigital.view.utils.LogCat

class GetUserInfoUseCase(private val digitalCredentialAPI: DigitalCredentialApi ) {

    companion object {
        private val TAG = GetUserInfoUseCase::class.simpleName
    }

    fun getUser() : Observable<UserInfo> {

        // Each subscription starts a new credential request, because Observable.create runs its
        // block once per subscriber.
        return RxAsync.getAsync(getUserImpl())
    }

    private fun getUserImpl() : Observable<UserInfo> {

        return Observable.create<UserInfo> { emitter ->

            digitalCredentialAPI.getCredential(
                object : GetCredentialListener {
                    override fun onSuccess(userInfo: Map<String, Any>) {
                        LogCat.log(LogCat.LogType.I, TAG ,"Inside Global Scope: ${Thread.currentThread().name}")

                        // The data entry must be a map; if it is missing, this cast throws.
                        val model = userInfo["data"] as Map<String, Any>
                        val gson = Gson()
                        // Serialising the map back to JSON and parsing it as UserInfo matches keys
                        // to fields by name; exactly one value is emitted, followed by completion.
                        emitter.onNext(gson.fromJson(gson.toJson(model), object : TypeToken<UserInfo>() {}.type))
                        emitter.onComplete()
                    }

                    override fun onFailure(error: UserError) {
                        // UserError is passed to onError, so subscribers get the error and no
                        // value.
                        emitter.onError(error)
                    }

                }
            )
        }
    }

}
