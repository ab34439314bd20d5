/*
 * Base fragment that owns a view binding for the lifetime of its view and hooks shared behaviour
 * into the lifecycle. onCreateView asks the subclass for the binding and returns its root, and
 * onDestroyView drops it, so binding may only be read in between. Each resume sets the status bar
 * and logs a screen view named after the subclass's class name, and each pause clears the
 * activity-scoped UpdateCallsViewModel. Error navigation goes to a shared helper, and logout and
 * splash handling go to HomeActivity when that is the host.
 */
package net.cyritro.campusdigital.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.cyritro.templatesdk.listeners.LogoutListener
import kotlin.system.exitProcess
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setWitheStatusBar
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel

abstract class BaseDataBindingFragment<V : ViewBinding> : Fragment(), LogoutListener,
    NavigationToErrorFragment {

    private var _binding: V? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: V get() = _binding!!
    abstract fun getViewBinding(): V

    var bindingCanBeNull: V? = _binding

    /**
     * Scoped to the host activity, so all fragments of that activity share one instance.
     */
    val updateCallsViewModel by activityViewModels<UpdateCallsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated view restarts the app from the splash screen
        if (savedInstanceState != null) {
            // Finishes this activity and those below it in the task before the splash screen is
            // started in a cleared new task.
            requireActivity().finishAffinity()
            val mStartActivity =
                Intent(
                    requireContext(),
                    SplashScreenActivity::class.java
                ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            startActivity(mStartActivity)
            // The process ends here, so nothing after this line runs.
            exitProcess(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the shared view model's data is cleared whenever a fragment
        // built on this class leaves the foreground.
        updateCallsViewModel.clearData()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor()
        sendEventScreeName()
    }

    fun sendEventScreeName() {
        // Nothing is sent when the class name maps to SCREEN_VIEW_NOT_NEED_SEND.
        getScreenViewName(getClassSimpleName())?.let { screenName ->
            AnalyticsHelper.sendEventScreenName(screenName, this)
        }
    }

    override fun toErrorFragment(
        isLoginRequired: Boolean,
        errorFragmentModel: ErrorFragmentModel?,
        tryAgain: () -> Unit

    ) {
        NavigationToErrorFragment.toErrorFragment(
            requireActivity(),
            isLoginRequired,
            errorFragmentModel,
            tryAgain
        )
    }


    private fun toSplashScreen() {
        // Only a HomeActivity host can go to the splash screen; with any other host the call does
        // nothing.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).toSplashScreen()
        }
    }

    fun errorFragmentSuccess() {
        if (requireActivity() is HomeActivity) (requireActivity() as HomeActivity).errorFragmentSuccess()
    }


    abstract fun getClassSimpleName(): String?

    open fun setStatusBarColor() {
        setWitheStatusBar(this)
    }

    private fun getScreenViewName(classSimPleName: String?): String? {
        val screenViewNameRes = ScreenViewName.getScreenViewRes(classSimPleName)

        return if(screenViewNameRes == ScreenViewName.SCREEN_VIEW_NOT_NEED_SEND) {
            null
        } else {
            getString(screenViewNameRes)
        }
    }

    override fun onLogout(success: Boolean) {
        // A failed logout leaves the screen as it is.
        if (success) {
            restartApp()
        }
    }

    private fun restartApp() {
        // As with the splash screen, only a HomeActivity host is restarted.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).restartApp()
        }
    }
}
