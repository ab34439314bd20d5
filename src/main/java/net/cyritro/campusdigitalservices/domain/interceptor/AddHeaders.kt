/*
 * Adds a platform header and an Accept-Language header carrying the device language to each
 * outgoing OkHttp request, then passes the request down the chain.
 */
package net.cyritro.campusdigitalservices.domain.interceptor

import android.os.Build
import android.os.LocaleList
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AddHeaders : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .addHeader(PLATFORM, PLATFORM_NAME)
            .addHeader("Accept-Language", getLanguage())
            .build()
        return chain.proceed(request)
    }

    private fun getHeaderMap(): Map<String, String> = linkedMapOf(
        Pair("Accept-Language", getLanguage())
    )

    /**
     * From API 24 on, uses the language code of the first locale in the default list; older
     * versions use the default Locale.
     */
    private fun getLanguage() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LocaleList.getDefault().get(0).language
        else Locale.getDefault().language

    companion object {
        private const val PLATFORM = "platform"
        private const val PLATFORM_NAME = "android"
    }

}
