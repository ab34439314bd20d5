/*
 * Base for the app's activities. When the system recreates an activity from saved state, it
 * restarts the whole app from SplashScreenActivity. On every resume it sends an analytics
 * screen-view event, using the name each subclass supplies and mapping it through ScreenViewName.
 * The error-fragment hook does nothing unless a subclass overrides it.
 */
package net.cyritro.campusdigital.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import kotlin.system.exitProcess

import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName

abstract class BaseAppCompatActivity : AppCompatActivity(), NavigationToErrorFragment {



    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            super.onCreate(savedInstanceState)
        } else {
            // Recreated from a saved state: restart the app from the splash screen
            finishAffinity()
            val intent = Intent(this, SplashScreenActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // Ends the process right after requesting the splash screen, so no state from the old
            // process carries into the new task.
            exitProcess(0)
        }
    }

    override fun toErrorFragment(
        isLoginRequired: Boolean,
        errorFragmentModel: ErrorFragmentModel?,
        tryAgain: () -> Unit
    ) {
        // Does nothing by default

    }

    override fun onResume() {
        super.onResume()
        sendEventScreeName()
    }

    /**
     * No event is sent when getScreenViewName returns null.
     */
    private fun sendEventScreeName() {
        getScreenViewName(getClassSimpleName())?.let {
            AnalyticsHelper.sendEventScreenName(it, this)
        }

    }

    private fun getScreenViewName(classSimPleName: String?): String? {
        val screenViewRes = ScreenViewName.getScreenViewRes(classSimPleName)
        // The SCREEN_VIEW_NOT_NEED_SEND sentinel marks screens that are not tracked. Otherwise the
        // value is a string resource id that is resolved to the reported name.
        return if (screenViewRes == ScreenViewName.SCREEN_VIEW_NOT_NEED_SEND) {
            null
        } else {
            getString(screenViewRes)
        }
    }


    /**
     * The key that ScreenViewName.getScreenViewRes uses to choose this screen's analytics name, or
     * to skip the event.
     */
    abstract fun getClassSimpleName(): String?

}
