/*
 * Forwards log calls to android.util.Log at the level picked by LogType, and only in debug builds.
 */
package com.cyritro.digitalcredential.config

import android.util.Log
import com.cyritro.digitalcredential.BuildConfig

@Suppress("UNUSED_PARAMETER")
object LogCat {

    @JvmStatic
    fun log(type: LogType, tag: String?, message: String?) {

        if (BuildConfig.DEBUG) {

            when (type) {
                LogType.D -> {
                    Log.d(tag, message)
                }

                LogType.E -> {
                    Log.e(tag, message)
                }

                LogType.I -> {
                    // For I, V and W a null tag becomes the string "null" through toString, while
                    // D and E pass the tag as it is.
                    Log.i(tag.toString(), message)
                }

                LogType.V -> {
                    Log.v(tag.toString(), message)
                }

                LogType.W -> {
                    Log.w(tag.toString(), message)
                }

            }
        }
    }

    enum class LogType {
        D, E, I, V, W
    }
}
