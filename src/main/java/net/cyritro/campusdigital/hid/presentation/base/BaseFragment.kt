/*
 * Generic fragment base that owns a ViewBinding for the lifetime of the view, resets the status
 * bar color on every resume and sends a screen-name analytics event on request. The binding is
 * created in onCreateView and released in onDestroyView, so it is only valid between those calls.
 * If onViewCreated receives saved state, the fragment restarts the whole app from the splash
 * screen and kills the process instead of restoring.
 */
package net.cyritro.campusdigital.hid.presentation.base

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import kotlin.system.exitProcess
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

abstract class BaseFragment<V : ViewBinding>(@LayoutRes layout: Int) :
    Fragment(layout), NavigationToErrorFragment {

    private var _binding: V? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    protected abstract fun getViewBinding(): V

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding()
        return binding.root
    }

    // A restored state means the process was recreated: restart the app from the splash screen
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        // finishAffinity closes every activity in this task, and NEW_TASK with CLEAR_TASK makes
        // the splash screen the root of a fresh task.
        requireActivity().finishAffinity()
        val intent = Intent(requireContext(), SplashScreenActivity::class.java)
        intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        // The process is killed right after the start request so none of the old in-memory state
        // survives into the new launch.
        startActivity(intent); exitProcess(0)
    }

    /**
     * No-op default, so subclasses that want error navigation must override it.
     */
    override fun toErrorFragment(isLoginRequired: Boolean, errorFragmentModel: ErrorFragmentModel?, tryAgain: () -> Unit) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment, which can outlive its view, does not keep it
        // alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        setStatusBarWithColor(
            this,
            resources.getColor(R.color.home_background_color, null),
            true
        )
    }

    private fun getScreenViewName(classSimPleName: String): String? {
        val screenViewName = ScreenViewName.getScreenViewRes(classSimPleName)
        // The SCREEN_VIEW_NOT_NEED_SEND sentinel maps to null, meaning this screen is never
        // reported.
        if (screenViewName == ScreenViewName.SCREEN_VIEW_NOT_NEED_SEND) return null
        return getString(screenViewName)
    }

    abstract fun getClassSimpleName(): String

    /**
     * Subclasses must call this themselves, and no event is sent when getScreenViewName returns
     * null.
     */
    fun sendEventScreeName() {
        val screenViewName = getScreenViewName(getClassSimpleName())
        screenViewName?.let { AnalyticsHelper.sendEventScreenName(it, this) }
    }

    /**
     * Subclasses must assign this before reading it, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

}
