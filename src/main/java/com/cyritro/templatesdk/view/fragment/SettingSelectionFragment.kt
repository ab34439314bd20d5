/*
 * Shows a settings screen with a fixed list of four options and forwards each tap to a navigation
 * callback. The navigator comes from the host activity or parent fragment in onAttach, or from
 * setNavigator. Every call goes through a null-safe navigator, so taps do nothing when no
 * navigator is set. onViewCreated configures the header and then builds the RecyclerView. The
 * adapter reports the tapped position back through optionSelected, so the order in createOptions
 * must stay in step with the when branches there.
 */
package com.cyritro.templatesdk.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.view.adapter.SettingSelectorListAdapter
import com.cyritro.templatesdk.view.utils.Utils

class SettingSelectionFragment : BaseUserFragment(), SettingSelectorListAdapter.SettingSelectorListAdapterInterface {

    /**
     * Callbacks the host implements to carry out navigation; this fragment only decides which one
     * to call.
     */
    interface SettingSelectionNavigator {
        fun goToEditProfile()
        fun goToGdprCancel()
        fun goToPrivacy()
        fun goToTermsAndConditions()
        fun goToUserSupport()
    }

    /**
     * Nullable so the fragment still works before attachment or when no host implements the
     * interface.
     */
    private var navigator: SettingSelectionNavigator? = null

    fun setNavigator(navigator: SettingSelectionNavigator) {
        this.navigator = navigator
    }

    private var visibleColor: Int = 0

    override fun getClassSimpleName() = SettingSelectionFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.template_activity_setting_selector, container, false)
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        visibleColor = Utils.getCustomColor(requireContext())
        configureHeader()
        initList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes precedence over the parent fragment; if neither implements the
        // interface, any navigator passed to setNavigator is kept.
        if (context is SettingSelectionNavigator) navigator = context
        else if (parentFragment is SettingSelectionNavigator) navigator =
            (parentFragment as SettingSelectionNavigator?)
    }

    private fun configureHeader() {
        val cdh = requireView().findViewById<CampusDigitalHeader>(R.id.template_setting_selector_header)
        cdh.configure(getString(R.string.setting_selector_title), object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                // The header's back button defers to the activity, so the screen is left the same
                // way as with the system back action.
                requireActivity().onBackPressed()
            }
        })
    }

    private fun initList() {
        // A vertical, non-reversed layout shows positions top to bottom in the order createOptions
        // returns them.
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_list).apply {
            // The fragment itself is passed as the adapter's listener, which is how optionSelected
            // receives tapped positions.
            adapter = SettingSelectorListAdapter(this@SettingSelectionFragment, createOptions())
        }
        requireView().findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun createOptions(): List<SettingSelectorListAdapter.OptionSettingModel> {
        val visibleColor = Utils.getCustomColor(requireContext())
        // List positions here are the values optionSelected receives: 0 profile, 1 cancel, 2
        // terms, 3 user support.
        return listOf(
            SettingSelectorListAdapter.OptionSettingModel(
                getString(R.string.setting_selector_profile),
                true,
                visibleColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                getString(R.string.setting_selector_cancel),
                hasTerms(),
                visibleColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                getString(R.string.setting_selector_terms),
                true,
                visibleColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                getString(R.string.profile_user_support),
                true,
                visibleColor
            )
        )
    }

    private fun hasTerms(): Boolean {
        // True only when a user exists and its termsOfService is non-null and non-empty; the
        // result is passed as the second argument of the cancel option.
        return super.getUser()?.termsOfService != null && super.getUser()!!.termsOfService!!.isNotEmpty()
    }

    override fun optionSelected(value: Int) {
        // For example, a tap on position 2 calls goToPrivacy; any value other than 0, 1 or 2,
        // including 3 and negatives, falls through to goToUserSupport.
        when (value) {
            0 -> navigator?.goToEditProfile()
            1 -> navigator?.goToGdprCancel()
            2 -> navigator?.goToPrivacy()
            else -> navigator?.goToUserSupport()
        }
    }

    private fun goToWebTerms() {
        val termsWebFragment = TermsWebFragment()
        childFragmentManager.beginTransaction().attach(termsWebFragment).commit()
        parentFragmentManager.beginTransaction().add(R.id.content_fragment, termsWebFragment).addToBackStack(null)
            .commit()
    }
}
