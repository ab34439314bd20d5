/*
 * Shows a full-screen error page whose image, texts, retry label and optional close and
 * information controls come from an ErrorFragmentModel in the arguments, and lets the host retry
 * through an ErrorFragmentTryAgain callback. onViewCreated reads the arguments first and then
 * builds the view. setCustomView stores the tinted background color that onResume and failAgain
 * reapply to the status bar. A retry tap may first cover the page with a LoadingResponseFragment
 * in the child fragment manager. The host then reports the outcome through failAgain, which
 * removes that overlay, or success, which also pops the parent back stack.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.view.utils.Utils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

/**
 * This [Fragment] shows an error screen with a title, content texts and a retry [CampusDigitalButton].
 */
class ErrorFragment : Fragment() {
    //aux val
    private var colorWithAlpha: Int = 0

    /**
     * Set by the host through setErrorFragmentTryAgain. Both the retry button and the close icon
     * call it, so while it is null those taps do nothing beyond showing the loading overlay.
     */
    private var errorFragmentTryAgain: ErrorFragmentTryAgain? = null

    /**
     * Kept when the arguments carry no model, as with the newInstance overload that takes only a
     * container id.
     */
    private var errorFragmentModel: ErrorFragmentModel = ErrorFragmentModel(null, null, null, null, null, null)

    //keep the container id where VersionsFragment is shown
    private var containerViewId: Int = 0

    // when true, retrying does not show the loading fragment
    private var isLoginRequiered: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.error_fragment, container, false)
        //make the view focusable so it receives key events
        v.isFocusableInTouchMode = true
        //custom focus
        v.requestFocus()
        //back key closes the app
        v.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only the ACTION_DOWN of the back key is consumed. Every other key, and the back
                // key's ACTION_UP, falls through to false so normal handling continues.
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // finishAffinity finishes this activity and those below it in the task
                        // that share its affinity, so back leaves the app instead of revealing the
                        // screen under the error.
                        requireActivity().finishAffinity()
                        return@OnKeyListener true
                    }
                    else -> {
                    }
                }
            }
            false
        })
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key or a value of another type leaves the default model in place.
            it.getSerializable(ERROR_FRAGMENT_MODEL).let {
                if (it != null) {
                    if (it is ErrorFragmentModel) {
                        errorFragmentModel = it
                    }
                }
            }
        }
        arguments?.let {
            // getInt yields 0 when the key is absent, and toVersionFragment then uses that 0 as
            // the container id.
            containerViewId = it.getInt(ERROR_FRAGMENT_CONTAINER_VIEW_ID)
        }
        arguments?.let {
            // An absent key yields false, which keeps the loading overlay allowed on retry.
            isLoginRequiered = it.getBoolean(ERROR_FRAGMENT_IS_ERROR_LOGIN_REQUIRED)
        }
        // setCustomView runs first because it fills colorWithAlpha, which onResume reuses
        // afterwards.
        setCustomView()
        configTextError()
        configureButton()
        setTextBelowVisible()
        setButtonInformationVisible()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume because screens shown on top, such as LoadingResponseFragment,
        // which sets a white status bar in its own onResume, change it.
        setStatusBarWithColor(this, colorWithAlpha, true)
        //sending to analytics the errorToSendAnalytics or
        // the screen name of this fragment
        if (errorFragmentModel.errorToSendAnalytics != null) {
            // A non-null errorToSendAnalytics replaces this fragment's own screen name, which is
            // looked up by the simple class name "ErrorFragment".
            AnalyticsHelper.sendEventScreenName(errorFragmentModel.errorToSendAnalytics!!, null)
        } else {
            AnalyticsHelper.sendEventScreenName(getString(ScreenViewName.getScreenViewRes(ErrorFragment::class.simpleName)), null)
        }
    }

    private fun setCustomView() {
        // imageErrorResource is used as a drawable resource id.
        val drawable = ContextCompat.getDrawable(requireContext(), errorFragmentModel.imageErrorResource)
        requireView().findViewById<ImageView>(R.id.error_fragment_image).setImageDrawable(drawable)
        // Kept in a field so onResume and failAgain can restore exactly this status bar color
        // later.
        colorWithAlpha = Utils.getColorWithAlpha(ContextCompat.getColor(requireContext(), R.color.main_color), 0.03f)
        requireView().findViewById<ConstraintLayout>(R.id.error_fragment_constraintLayout).setBackgroundColor(colorWithAlpha)
        setStatusBarWithColor(this, colorWithAlpha, true)
    }

    private fun configureButton() {
        // A String label is used verbatim. Any other value is cast to Int and resolved as a string
        // resource id.
        val textResource = when (errorFragmentModel.textButtonResource) {
            is String -> errorFragmentModel.textButtonResource as String
            else -> getString(errorFragmentModel.textButtonResource as Int)
        }
        requireView().findViewById<CampusDigitalButton>(R.id.error_fragment_button_to_try_again).configure(textResource, null, object : CampusDigitalButtonListener {
            override fun onClick() {
                //the loading fragment is only shown when we are not in the login flow
                if (!isLoginRequiered) {
                    if (errorFragmentModel.isNeedNavigateToLoadingFragment == true) {
                        //replace to loadingFragment
                        replaceToLoadingResponse()
                    }
                }

                // Runs on every tap after the optional overlay, so the host starts the retry
                // whichever branch was taken.
                errorFragmentTryAgain?.tryAgain()
            }
        }, false, false)
        // The inner Button is styled after configure, with 32sdp horizontal and 11sdp vertical
        // padding.
        val button: Button = requireView().findViewById<CampusDigitalButton>(R.id.error_fragment_button_to_try_again).getButton()
        button.typeface = ResourcesCompat.getFont(requireContext(), R.font.sourcesanspro_semibold)
        button.setPadding(requireContext().resources.getDimensionPixelOffset(R.dimen._32sdp),
                requireContext().resources.getDimensionPixelOffset(R.dimen._11sdp),
                requireContext().resources.getDimensionPixelOffset(R.dimen._32sdp),
                requireContext().resources.getDimensionPixelOffset(R.dimen._11sdp))
        requireView().findViewById<TextView>(R.id.error_fragmet_button_inf_version).let {
            it.setOnClickListener {
                toVersionFragment()
            }
        }

        // Only an explicit true shows the close icon. Null or false hides it with gone, so it
        // takes no space. The icon calls the same tryAgain as the retry button but never shows the
        // overlay.
        if (errorFragmentModel.isiVisibleButtonClose == true) {
            requireView().findViewById<ImageView>(R.id.error_fragment_button_close).visible()
            requireView().findViewById<ImageView>(R.id.error_fragment_button_close).setOnClickListener {
                errorFragmentTryAgain?.tryAgain()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.error_fragment_button_close).gone()
        }
    }

    private fun toVersionFragment() {
        // Uses the parent's container id given at creation and records a back stack entry, so
        // going back from VersionsFragment returns to this page.
        parentFragmentManager.beginTransaction().replace(containerViewId, VersionsFragment()).addToBackStack(null).commit()
    }

    private fun replaceToLoadingResponse() {
        // Disabled so repeated taps cannot stack more overlays. failAgain and success enable it
        // again.
        requireView().findViewById<CampusDigitalButton>(R.id.error_fragment_button_to_try_again).getButton().isEnabled = false
        // The overlay goes into this fragment's own ConstraintLayout, referenced through the uin R
        // class, and is added to the child back stack so failAgain can remove it with
        // popBackStack.
        childFragmentManager.beginTransaction().replace(net.cyritro.campusdigital.uin.R.id.error_fragment_constraintLayout, LoadingResponseFragment()).addToBackStack(null).commit()
    }

    private fun configTextError() {
        requireView().findViewById<TextView>(R.id.error_fragment_title).setErrorText(errorFragmentModel.textTitleResource)
        requireView().findViewById<TextView>(R.id.error_fragment_content).setErrorText(errorFragmentModel.textContentResource)
        requireView().findViewById<TextView>(R.id.error_fragment_content_below).setErrorText(errorFragmentModel.textBelowResource)
    }

    private fun setTextBelowVisible() {
        if (errorFragmentModel.isTextBelowVisible) {
            requireView().findViewById<TextView>(R.id.error_fragment_content_below).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.error_fragment_content_below).visibility = View.GONE
        }
    }

    private fun setButtonInformationVisible() {
        // Only an explicit true shows the version information link; null hides it.
        if (errorFragmentModel.isVisibleButtonInformation == true) {
            requireView().findViewById<TextView>(R.id.error_fragmet_button_inf_version).visible()
        } else {
            requireView().findViewById<TextView>(R.id.error_fragmet_button_inf_version).gone()
        }
    }

    private fun TextView.setErrorText(value: Any?) {
        // Int values are treated as string resource ids. Any other value, including null, leaves
        // the layout's text unchanged.
        when (value) {
            is String -> {
                text = value
            }
            is Int -> {
                text = requireContext().getString(value)
            }
        }
    }

    /**
     * When the retry fails, the button is enabled again and the loading fragment on top of this one is removed.
     */
    fun failAgain() {
        // Uses requireView, so it must be called while the view exists. The child pop then
        // asynchronously removes the overlay entry added by replaceToLoadingResponse.
        requireView().findViewById<CampusDigitalButton>(R.id.error_fragment_button_to_try_again).getButton().isEnabled = true
        childFragmentManager.popBackStack()
        //restore the status bar color of this screen
        setStatusBarWithColor(this, colorWithAlpha, true)
    }

    /**
     * If the retry succeeds we pop the loading fragment on top, if any, and popBackStack() this fragment
     */
    fun success() {
        requireView().findViewById<CampusDigitalButton>(R.id.error_fragment_button_to_try_again).getButton().isEnabled = true
        // The count check skips the child pop when no overlay was shown, for example in the login
        // flow. The top entry of the parent back stack is popped in every case.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        }
        parentFragmentManager.popBackStack()
    }

    fun setErrorFragmentTryAgain(tryAgain: ErrorFragmentTryAgain) {
        this.errorFragmentTryAgain = tryAgain
    }

    interface ErrorFragmentTryAgain {
        fun tryAgain()
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onViewCreated.
         */
        const val ERROR_FRAGMENT_MODEL = "error_fragment_model"
        const val ERROR_FRAGMENT_CONTAINER_VIEW_ID = "errorFragment_containerViewId"
        const val ERROR_FRAGMENT_IS_ERROR_LOGIN_REQUIRED = "error_fragment_is_error_login_requiered"

        /**
         * Configure the Fragments
         *
         * @param errorFragmentModel with the configuration
         * @param containerViewId is the id of the container view where the VersionsFragment is shown
         * @param isLoginRequired if true, retrying does not show the [LoadingResponseFragment]
         *
         * @see ErrorFragmentModel  to set the image,title,content,above.And set the button text.
         */
        fun newInstance(errorFragmentModel: ErrorFragmentModel, containerViewId: Int, isLoginRequired: Boolean = false): ErrorFragment {
            val errorFragment = ErrorFragment()
            val bundle = Bundle()
            // putSerializable requires the model to be Serializable.
            bundle.putSerializable(ERROR_FRAGMENT_MODEL, errorFragmentModel)
            bundle.putInt(ERROR_FRAGMENT_CONTAINER_VIEW_ID, containerViewId)
            bundle.putBoolean(ERROR_FRAGMENT_IS_ERROR_LOGIN_REQUIRED, isLoginRequired)
            errorFragment.arguments = bundle

            return errorFragment
        }

        /**
         * Configure the Fragments Without errorFragmentModel and using the default one.
         *
         * @param containerViewId is the id of the container view where the VersionsFragment is shown
         * @param isLoginRequired if true, retrying does not show the [LoadingResponseFragment]
         */
        fun newInstance(containerViewId: Int, isLoginRequired: Boolean = false): ErrorFragment {
            val errorFragment = ErrorFragment()
            val bundle = Bundle()
            // No model key is written, so onViewCreated keeps the field's default model.
            bundle.putInt(ERROR_FRAGMENT_CONTAINER_VIEW_ID, containerViewId)
            bundle.putBoolean(ERROR_FRAGMENT_IS_ERROR_LOGIN_REQUIRED, isLoginRequired)
            errorFragment.arguments = bundle

            return errorFragment
        }
    }
}
