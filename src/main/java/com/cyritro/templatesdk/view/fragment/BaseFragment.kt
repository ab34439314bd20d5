package com.cyritro.templatesdk.view.fragment

import androidx.fragment.app.Fragment
import com.cyritro.digitalcredential.config.LogCat

/**
 * Base of the template screens; each names itself for the screen event.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getClassSimpleName(): String?

    override fun onResume() {
        super.onResume()
        sendEventScreenName()
    }

    /** Records that this screen is shown. */
    fun sendEventScreenName() {
        LogCat.log(LogCat.LogType.D, SCREEN_EVENT, getClassSimpleName() ?: "")
    }

    companion object {
        private const val SCREEN_EVENT = "ScreenName"
    }
}
