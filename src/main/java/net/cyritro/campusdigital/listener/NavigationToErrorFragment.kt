package net.cyritro.campusdigital.listener

import android.app.Activity
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.SplashScreenActivity

/**
 * The default body is empty, so implementers override it only where an error screen is shown.
 */
interface NavigationToErrorFragment {
    /**
     *
     * @param isLoginRequired if you want to go to logout fragment
     * @param errorFragmentModel a model to set up the ErrorFragment View
     * @param tryAgain parameter tryAgain lambda instance
     */
    fun toErrorFragment(
        isLoginRequired: Boolean,
        errorFragmentModel: ErrorFragmentModel? = null,
        tryAgain: () -> Unit
    ) {
    }

    /**
     * Has a single method to navigate to the [ErrorFragment]
     */
    companion object {
        /**
         * Login-required takes precedence, and then the model and tryAgain are ignored.
         */
        fun toErrorFragment(
            activity: Activity,
            isLoginRequired: Boolean,
            errorFragmentModel: ErrorFragmentModel?,
            tryAgain: () -> Unit,
        ) {
            if (isLoginRequired) {
                activity.toErrorFragmentWithLoginRequired()
            } else {
                activity.toErrorFragmentWithErrorFragmentModel(errorFragmentModel, tryAgain)
            }
        }

        private fun Activity.toErrorFragmentWithLoginRequired() {
            // Any other activity type does nothing.
            when (this) {
                is HomeActivity -> {
                    this.toErrorFragmentWithLoginRequired()
                }
                is SplashScreenActivity -> {
                    this.toErrorFragmentWithLoginRequired()
                }
            }
        }

        private fun Activity.toErrorFragmentWithErrorFragmentModel(
            errorFragmentModel: ErrorFragmentModel?,
            tryAgain: () -> Unit
        ) {
            // Only HomeActivity shows a model-based error; any other activity, including the
            // splash screen, does nothing.
            when (this) {
                is HomeActivity -> {
                    this.toErrorFragment(errorFragmentModel, tryAgain)
                }
            }
        }
    }
}
