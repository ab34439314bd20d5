package net.cyritro.campusdigital.manager

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.fragment.ErrorFragment
import net.cyritro.campusdigital.view.utils.UtilsNetworks

/**
 * Holds at most one ErrorFragment reference. Each call overwrites the container id, model and
 * retry lambda.
 */
class ErrorFragmentManager(
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) {

    private var containerViewId = 0
    private var errorFragmentModel: ErrorFragmentModel? = null
    private var errorFragment: ErrorFragment? = null
    private var methodTryAgain: () -> Unit = {}


    /**
     *
     * Set to [errorFragmentModel] default [ErrorFragmentModel] for Error Logout, or for Network
     * Error when there is no connection.
     * Container Fragment is a [LinearLayout] place where you want to place an [ErrorFragment]
     * @param containerViewId the [LinearLayout] or any other [ViewGroup] Id.
     * @param tryAgain parameter tryAgain lambda instance
     */
    fun toErrorFragmentLoginRequired(
        containerViewId: Int,
        tryAgain: () -> Unit
    ) {
        this.containerViewId = containerViewId
        methodTryAgain = tryAgain
        // Online, the force-logout model is shown with isLogout true. Offline, the network-error
        // model is shown instead and is not treated as logout.
        if (UtilsNetworks.isConnected(activity)) {
            errorFragmentModel = ErrorFragmentModel(
                R.drawable.ic_error_force_logout,
                false,
                R.string.error_forceLogout_title,
                R.string.error_forceLogout_body,
                null,
                R.string.error_forceLogout_button_text,
                null,
                false,
                false,
                false
            )
            replaceToErrorFragment(true)
        } else {
            errorFragmentModel = ErrorFragmentModel(
                R.drawable.ic_error_in_fragment_error,
                false,
                R.string.fragment_error_not_internet_connection_title,
                R.string.fragment_error_not_internet_connection_body,
                null,
                R.string.fragment_error_button
            )
            replaceToErrorFragment()
        }
    }



    /**
     *
     * Container Fragment is a [LinearLayout] place where you want to place an [ErrorFragment]. If
     * there is no network connection, sets a default [ErrorFragmentModel] for Network Error.
     * @param containerViewId the [LinearLayout] or any other [ViewGroup] Id.
     * @param errorFragmentModel a model to set up the [ErrorFragment] View
     * @param tryAgain parameter tryAgain lambda instance
     */
    fun toErrorFragmentWithModel(
        errorFragmentModel: ErrorFragmentModel?,
        containerViewId: Int,
        tryAgain: () -> Unit
    ) {
        this.containerViewId = containerViewId
        methodTryAgain = tryAgain
        if (UtilsNetworks.isConnected(activity)) {
            // A null model here makes the fragment use its model-less constructor.
            this.errorFragmentModel = errorFragmentModel
        } else {
            this.errorFragmentModel = ErrorFragmentModel(
                R.drawable.ic_error_in_fragment_error,
                false,
                R.string.fragment_error_not_internet_connection_title,
                R.string.fragment_error_not_internet_connection_body,
                null,
                R.string.fragment_error_button
            )
        }
        replaceToErrorFragment()
    }

    private fun replaceToErrorFragment(
        isLogout: Boolean = false
    ) {
        val findTag = fragmentManager.findFragmentByTag(ERROR_FRAGMENT_TAG)
        // If an error fragment is already added, no second one is stacked. The existing one only
        // gets failAgain, and the model from this call is not shown.
        if (findTag != null && findTag.isAdded) {
            failAgain()
        } else {
            errorFragment = errorFragmentModel?.let {
                ErrorFragment.newInstance(it, containerViewId, isLogout)
            } ?: ErrorFragment.newInstance(containerViewId, isLogout)
            // The listener reads methodTryAgain when tapped, so it runs the lambda from the latest
            // call, not the one stored at creation.
            setErrorFragmentTryAgain()
            fragmentManager.beginTransaction()
                .replace(containerViewId, errorFragment!!, ERROR_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun setErrorFragmentTryAgain() {
        errorFragment?.apply {
            setErrorFragmentTryAgain(object :
                ErrorFragment.ErrorFragmentTryAgain {
                override fun tryAgain() {
                    methodTryAgain.invoke()
                }
            })
        }
    }

    private fun failAgain() {
        // Does nothing when this manager holds no fragment reference.
        errorFragment?.failAgain()
    }

    /**
     * Tells the fragment it succeeded and removes it. The reference is cleared even when none was
     * shown, so the next error builds a fresh fragment.
     */
    fun success() {
        if (errorFragment != null) {
            errorFragment?.success()
            fragmentManager.beginTransaction()
                .remove(errorFragment!!)
                .commit()
        }
        errorFragment = null
    }

    companion object {
        private const val ERROR_FRAGMENT_TAG = "error_Fragment_Tag"
    }
}
