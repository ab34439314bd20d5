/*
 * Shows a user support form with subject and description fields, a pager of request-type tabs
 * built from data fetched through UserSupportViewModel, and a confirm button that submits the
 * form. On view creation it hides the action bar, sets up the header, attaches observers to two
 * LiveData streams and then starts the fetch. The fetch result switches the form between loading
 * and content and builds the tabs. Each tab fragment reports the chosen request type through
 * SupportRequestTypeListener, which stores it in requestTypeId and enables or disables the button.
 * Submitting sends both field texts plus requestTypeId, and either outcome opens a dialog whose
 * button navigates back.
 */
package com.cyritro.templatesdk.view.fragment.usersupport

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.models.UserSupportOptionsModel
import com.cyritro.templatesdk.view.adapter.UserSupportSliderAdapter
import com.cyritro.templatesdk.view.fragment.BaseUserFragment
import com.cyritro.templatesdk.view.fragment.usersupport.tabs.SupportBasicTabFragment
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.viewmodel.UserSupportViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status

class UserSupportFragment : BaseUserFragment() {
    override fun getClassSimpleName(): String {
        return UserSupportFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.template_activity_user_support, container, false).apply {
            // The inflated root gets a white background set in code, on top of whatever the layout
            // declares.
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Filled from getUser() in onViewCreated and read with !! in the confirm click handler, so it
     * must be non-null by the time the button is pressed.
     */
    private var userInfo: UserInfo? = null
    private lateinit var viewModel: UserSupportViewModel
    /**
     * Holds the request type last reported by a tab; an empty string means nothing is chosen. It
     * is sent as-is by onSendButtonClicked.
     */
    private var requestTypeId: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureHeader()
        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity.
        viewModel = ViewModelProvider(this)[UserSupportViewModel::class.java]
        userInfo = getUser()
        // Both observers are registered before getRequest() is called, so the fetch's status
        // changes are delivered to onGetLiveData.
        onGetLiveData()
        onSendRequestLiveData()
        viewModel.getRequest()
        addScrollToEditText()

        requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).configure(
            getString(R.string.user_support_button_text),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    onSendButtonClicked(userInfo!!)
                }
            },
            false,
            false)
        // On a fresh fragment requestTypeId is still empty here, so the button starts disabled
        // until a tab reports a type.
        requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).isEnabled(requestTypeId.isNotEmpty())
    }

    private fun configureHeader() {
        hideToolbar()
        requireView().findViewById<CampusDigitalHeader>(R.id.template_user_support_header).configure(
            getString(R.string.user_support_title),
            object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    // The header's back arrow behaves like the system back button.
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    /**
     * Builds one SupportBasicTabFragment per option, in list order, so pager position i matches
     * tabConfig[i]. Each fragment gets that option's requestListType and a listener that writes
     * back into this fragment's requestTypeId.
     */
    private fun configTabs(tabConfig: List<UserSupportOptionsModel>) {
        val listFragment = ArrayList<SupportBasicTabFragment>()


        tabConfig.forEach {
            val supportTabFragment = SupportBasicTabFragment().apply {
                setData(it.requestListType, object : SupportRequestTypeListener {
                    override fun getSupportRequestType(type: String) {
                        // For example, a tab reporting "3" stores "3", enables the button and sets
                        // alpha to 1. A later report of "" stores "", disables the button and
                        // drops alpha to 0.5.
                        requestTypeId = type
                        // A non-empty type enables the button at full opacity; an empty type
                        // disables it and dims it to half opacity.
                        if (type.isNotEmpty()){
                            this@UserSupportFragment.requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).isEnabled(type.isNotEmpty())
                            this@UserSupportFragment.requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).getButton().alpha = 1f
                        } else {
                            this@UserSupportFragment.requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).isEnabled(false)
                            this@UserSupportFragment.requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).getButton().alpha = 0.5f
                        }
                    }
                })
            }
            listFragment.add(supportTabFragment)
        }

        // Swiping is turned off, so pages change only through tab clicks once the
        // TabLayoutMediator is attached.
        requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs).isUserInputEnabled = false
        requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs).adapter = UserSupportSliderAdapter(requireActivity(), listFragment)

        // With zero or one option no mediator is attached and the tab layout keeps its
        // layout-defined visibility. With two or more, each tab is labelled with its option's
        // groupName.
        if (tabConfig.size > 1) {
            TabLayoutMediator(requireView().findViewById(R.id.support_tab_layout),
                requireView().findViewById(R.id.support_viewpager_tabs)) { tab, position ->
                tab.text = tabConfig[position].groupName
            }.attach()
            requireView().findViewById<TabLayout>(R.id.support_tab_layout).visibility = View.VISIBLE
        }

        // Keeps up to two pages on each side of the current one alive, so tab fragments near the
        // current one are not destroyed when switching.
        requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs).offscreenPageLimit = 2

        requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // On each page change the pager is resized to the selected page's content height,
                // then clearSelected is called on that page's fragment. getViewAtPosition may
                // return null, in which case the resize is skipped.
                val adapter = requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs).adapter as UserSupportSliderAdapter
                val currentView = adapter.getViewAtPosition(position)
                currentView?.let {
                    updatePagerHeightForChild(it, requireView().findViewById<ViewPager2>(R.id.support_viewpager_tabs))
                }
                listFragment[position].clearSelected()
            }
        })
        requireView().findViewById<TabLayout>(R.id.support_tab_layout).setSelectedTabIndicatorColor(Utils.getCustomColor(requireContext()))
    }

    /**
     * The measurement is posted so it runs after the child has been laid out and view.width is
     * known. Measuring with the exact width and an UNSPECIFIED height gives the content's natural
     * height. For example, a child measuring 640px in a 400px pager sets the pager height to 640.
     * Reassigning layoutParams triggers a new layout pass, and the check skips it when the heights
     * already match.
     */
    private fun updatePagerHeightForChild(view: View, pager: ViewPager2) {
        view.post {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            if (pager.layoutParams.height != view.measuredHeight){
                pager.layoutParams = pager.layoutParams.also {
                    it.height = view.measuredHeight
                }
            }
        }
    }

    private fun hideToolbar() {
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.hide()
    }

    // Lets the multi-line text field scroll inside its scrolling parent
    @SuppressLint("ClickableViewAccessibility")
    private fun addScrollToEditText() {
        // While a finger is on the field, the parent is told not to intercept touches, so drags
        // scroll the text instead of the parent. The listener returns false so the EditText still
        // handles the event itself.
        requireView().findViewById<EditText>(R.id.et_user_request_text).setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits, so UP is recognised regardless of which
            // pointer raised it. On UP, interception is handed back to the parent.
            if ((motionEvent.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    /**
     * Passes the raw, untrimmed texts of both fields. No check is made here for empty fields or an
     * empty requestTypeId.
     */
    private fun onSendButtonClicked(userInfo: UserInfo) {
        viewModel.sendRequest(
            requireContext(),
            userInfo,
            requireView().findViewById<EditText>(R.id.et_user_request_title).text.toString(),
            requireView().findViewById<EditText>(R.id.et_user_request_text).text.toString(),
            requestTypeId
        )
    }

    private fun onGetLiveData() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops receiving
        // updates when the view is destroyed.
        viewModel.getLiveDataGetRequest().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.linearLayoutSubject).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutDescription).visibility = View.VISIBLE
                    requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.user_support_textView).visibility = View.VISIBLE
                    // With null data, the form is shown but no tabs or pager adapter are set up.
                    it.data?.let {
                        configTabs(it)
                    }
                }

                // INVISIBLE rather than GONE keeps the form's space reserved while the spinner is
                // shown.
                Status.LOADING -> {
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutSubject).visibility = View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.linearLayoutDescription).visibility = View.INVISIBLE
                    requireView().findViewById<CampusDigitalButton>(R.id.bt_confirm).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.user_support_textView).visibility = View.INVISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }

                // A failed fetch shows a dialog whose only button leaves the screen.
                Status.ERROR -> {
                    showError()
                }

                else -> {}
            }
        }
    }

    private fun onSendRequestLiveData() {
        // This observer shares the same progress bar as the fetch observer; a send's LOADING state
        // shows it over the visible form.
        viewModel.getLiveDataSendRequest().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    showContentSuceess()
                }

                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }

                Status.ERROR -> {
                    showError()
                }

                else -> {}
            }
        }
    }

    /**
     * Hides the spinner again and shows a thank-you dialog whose accept button leaves the screen
     * via onBackPressed.
     */
    private fun showContentSuceess() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(getString(R.string.user_support_thanks))
        dialog.setPositiveButton(getString(R.string.beneficts_bt_accept)) { _, _ ->
            requireActivity().onBackPressed()
        }
        dialog.show()
    }

    /**
     * Used by both observers. Any failure, whether fetching types or sending, ends with a back
     * navigation once the dialog button is pressed.
     */
    private fun showError() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(getString(R.string.error_dialog_default))
        dialog.setPositiveButton(getString(R.string.user_support_bt_popup)) { _, _ ->
            requireActivity().onBackPressed()
        }
        dialog.show()
    }

    /**
     * The callback a tab fragment uses to report the selected request type, with an empty string
     * meaning no selection.
     */
    interface SupportRequestTypeListener{
        fun getSupportRequestType(type: String)
    }
}
