/*
 * Collects a star rating and optional text from the user, submits them through
 * UserFeedbackViewModel and reports the outcome in a dialog. onViewCreated obtains the ViewModel,
 * wires the views and then starts observing the screen-state LiveData, in that order, because the
 * listeners and the observer both use the viewModel field. The send button either warns about
 * missing feedback or calls sendFeedback. Results come back through liveDataFeedback, which
 * records completed feedback and hands the screen state to updateUI. Both result dialogs close the
 * screen through the activity's back action.
 */
package com.cyritro.templatesdk.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.UserFeedbackViewModel
import com.cyritro.templatesdk.viewmodel.utils.ScreenState
import com.cyritro.templatesdk.viewmodel.utils.Status
import com.cyritro.templatesdk.viewmodel.utils.UserFeedbackSupport
import java.util.Locale

class UserFeedBackFragment : Fragment() {

    /**
     * lateinit: assigned in getViewModel before any listener or observer that reads it is set up.
     */
    private lateinit var viewModel: UserFeedbackViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.template_activity_user_feedback, container, false)
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel()
        configScreen()
        liveDataFeedback()
    }

    private fun getViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(UserFeedbackViewModel::class.java)
    }

    private fun configScreen() {
        hideToolbar()
        requireView().findViewById<Button>(R.id.button).setOnClickListener {
            onSendButtonClicked()
        }
        requireView().findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Only exact whole-star values match a branch; any other value leaves the label as it was.
        requireView().findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, _ ->
                when (rating) {
                    // A rating of zero is not allowed; fall back to one star
                    0.0.toFloat() -> {
                        // Setting the rating fires this listener again with 1.0, and that second
                        // call sets the one-star label.
                        ratingBar.rating = 1.0.toFloat()
                    }
                    1.0.toFloat() -> requireView().findViewById<TextView>(R.id.tv_rating).text =
                        getString(R.string.user_feedback_1_star)
                    2.0.toFloat() -> requireView().findViewById<TextView>(R.id.tv_rating).text =
                        getString(R.string.user_feedback_2_star)
                    3.0.toFloat() -> requireView().findViewById<TextView>(R.id.tv_rating).text =
                        getString(R.string.user_feedback_3_star)
                    4.0.toFloat() -> requireView().findViewById<TextView>(R.id.tv_rating).text =
                        getString(R.string.user_feedback_4_star)
                    5.0.toFloat() -> requireView().findViewById<TextView>(R.id.tv_rating).text =
                        getString(R.string.user_feedback_5_star)
                }
            }
        addScrollToEditText()
    }

    private fun updateUI(screenState: ScreenState?) {
        // A null state or any state not listed here changes nothing.
        when (screenState) {
            ScreenState.Loading -> requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                View.VISIBLE
            ScreenState.Success -> {
                // The success dialog is shown first; the progress bar is hidden both inside
                // showContentSuceess and here.
                requireView().findViewById<ProgressBar>(R.id.progressBar).also {
                    showContentSuceess()
                    it.visibility = View.GONE
                }
            }
            ScreenState.ServerError -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).also {
                    showError()
                    it.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    // Keeps the parent from stealing touch events so the text field can scroll
    private fun addScrollToEditText() {
        requireView().findViewById<EditText>(R.id.et_user_feedback_text).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK drops the pointer index bits so the end of the gesture is recognised;
            // after it, the parent may intercept touches again, for example to scroll the page.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                v.parent.requestDisallowInterceptTouchEvent(false)
            // Returning false leaves the event to the EditText's own handling, so typing and
            // cursor placement still work.
            false
        }
    }

    private fun showContentSuceess() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.apply {
            setTitle(getString(R.string.user_feedback_thanks))
            setPositiveButton(getString(R.string.cancel_gdpr_dialog_ok)) { _, _ ->
                requireActivity().onBackPressed()
            }
        }.show()
    }

    private fun hideToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    private fun showError() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.apply {
            setTitle(getString(R.string.error_dialog_default))
            setPositiveButton(getString(R.string.cancel_gdpr_dialog_ok)) { _, _ ->
                requireActivity().onBackPressed()
            }
        }.show()
    }

    private fun onSendButtonClicked() {
        // Sending is blocked only when the text is empty and the rating is under three. For
        // example, rating 2 with no text shows the warning, while rating 4 with no text, or rating
        // 1 with text, is sent.
        if (requireView().findViewById<EditText>(R.id.et_user_feedback_text).text.toString()
                .isNullOrEmpty() && requireView().findViewById<RatingBar>(R.id.ratingBar).rating.toInt() < 3
        ) {
            Utils.openDialogDefaultOneBtn(
                requireContext(),
                titleRes = null,
                messageRes = getString(R.string.user_feedback_no_feedback),
                okRes = getString(R.string.beneficts_bt_accept),
                caller = null
            )
        } else {
            // The rating is truncated to an Int, so 3.5 would be sent as 3. The language is the
            // three-letter ISO 639-2 code of the default locale, for example eng for English.
            viewModel.sendFeedback(
                requireView().findViewById<RatingBar>(R.id.ratingBar).rating.toInt(),
                requireView().findViewById<EditText>(R.id.et_user_feedback_text).text.toString(),
                Locale.getDefault().isO3Language
            )
        }
    }

    private fun liveDataFeedback() {
        viewModel.liveDataScreenState.observe(viewLifecycleOwner, { state ->
            when (state?.status) {
                Status.SUCCESS -> {
                    // The completion flag is stored before the UI updates, so it is recorded even
                    // if the success dialog is never confirmed.
                    UserFeedbackSupport.markFeedbackAsDone(requireContext())
                    updateUI(state?.data)
                }
                Status.ERROR -> {
                    updateUI(state?.data)
                }
            }
        })
    }

}
