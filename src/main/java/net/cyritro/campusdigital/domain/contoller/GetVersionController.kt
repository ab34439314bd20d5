/*
 * Requests version information for an application, platform and version, and passes the result to
 * a CheckVersionListener. The controller registers itself on the use case before each request. It
 * forwards failures unchanged and turns a successful response into a Map<String, Any> by writing
 * it to JSON with Gson and reading it back.
 */
package net.cyritro.campusdigital.domain.contoller

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.cyritro.campusdigital.domain.data.GetVersionResponse
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.usecase.GetVersionUseCase

class GetVersionController(getVersionUseCase: GetVersionUseCase, listener: CheckVersionListener) : GetVersionUseCase.Listener{
    private var mGetVersionUseCase = getVersionUseCase
    private var mListener = listener

    fun getVersion(applicationId: String, platform: String, version: String) {
        mGetVersionUseCase.registerListener(this)
        mGetVersionUseCase.getVersion(applicationId, platform, version)
    }

    override fun onGetVersionSuccess(response: GetVersionResponse) {
        mListener.onCheckVersionSuccess(response.serializeToMap())
    }

    override fun onGetVersionFailure(error: CheckVersionError) {
        mListener.onCheckVersionFailure(error)
    }

    val gson = Gson()

    /**
     * Gson reads JSON numbers in the map as Double and nested objects as maps.
     */
    inline fun <I, reified O> I.convert(): O =
        gson.fromJson(gson.toJson(this), object : TypeToken<O>() {}.type)

    fun <T> T.serializeToMap(): Map<String, Any> {
        return convert()
    }
}
