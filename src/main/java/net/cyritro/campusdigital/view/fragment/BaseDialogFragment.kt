/*
 * Base dialog fragment that logs a screen view on each resume and tells a registered listener
 * whenever it is dismissed. The screen name comes from the subclass's class name, and nothing is
 * logged when that maps to SCREEN_VIEW_NOT_NEED_SEND. Going to the error screen first dismisses
 * the dialog, then hands over to the shared navigation helper.
 */
package net.cyritro.campusdigital.view.fragment

import androidx.fragment.app.DialogFragment
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName

abstract class BaseDialogFragment : DialogFragment(), NavigationToErrorFragment {
    /**
     * Must be set through initCloseListener before dismiss runs, or reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var closeListener: DialogCloseListener

    abstract fun getClassSimpleName(): String?

    override fun onResume() {
        super.onResume()
        sendEventScreenName()
    }

    fun initCloseListener(dialogCloseListener: DialogCloseListener) {
        closeListener = dialogCloseListener
    }

    private fun getScreenViewName(classSimPleName: String?): String? {
        val screenViewResources = ScreenViewName.getScreenViewRes(classSimPleName)

        return if(screenViewResources == ScreenViewName.SCREEN_VIEW_NOT_NEED_SEND) {
            null
        } else {
            getString(screenViewResources)
        }
    }

    fun sendEventScreenName() {
        getScreenViewName(getClassSimpleName())?.let { screenName ->
            AnalyticsHelper.sendEventScreenName(screenName, this)
        }
    }

    override fun dismiss() {
        // The listener is told before the dialog actually closes.
        closeListener.eventClose()
        super.dismiss()
    }

    override fun toErrorFragment(
        isLoginRequired: Boolean,
        errorFragmentModel: ErrorFragmentModel?,
        tryAgain: () -> Unit
    ) {
        dismiss()
        NavigationToErrorFragment.toErrorFragment(
            requireActivity(),
            isLoginRequired,
            errorFragmentModel,
            tryAgain
        )
    }

    interface DialogCloseListener {
        fun eventClose()
    }
}
