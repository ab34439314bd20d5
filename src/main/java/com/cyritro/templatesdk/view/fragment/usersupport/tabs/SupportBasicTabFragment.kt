/*
 * Shows the support request options as a vertical single-choice list inside a tab. setData only
 * stores the options and listener. onViewCreated reads them once to build the adapter, so setData
 * has to be called before the view exists for the list and listener to take effect. clearSelected
 * forwards to that adapter and so works only after onViewCreated has run.
 */
package com.cyritro.templatesdk.view.fragment.usersupport.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserSupportTypeModel
import com.cyritro.templatesdk.view.adapter.UserSupportRadioGroupAdapter
import com.cyritro.templatesdk.view.fragment.usersupport.UserSupportFragment
import com.cyritro.templatesdk.view.utils.Utils

class SupportBasicTabFragment: Fragment() {

    private lateinit var recycleViewAdapter: UserSupportRadioGroupAdapter
    /**
     * Starts empty, so a tab shown without setData renders an empty list instead of failing; later
     * reassignments do not reach an adapter that already exists.
     */
    private var optionsList: List<UserSupportTypeModel> = ArrayList()
    /**
     * Null until setData runs; in that case the adapter is built without a listener.
     */
    private var callback: UserSupportFragment.SupportRequestTypeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.template_support_tab_basic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_support).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The list is built from whatever optionsList holds at this moment and tinted with the
        // color from Utils.getCustomColor.
        recycleViewAdapter = UserSupportRadioGroupAdapter(optionsList, Utils.getCustomColor(requireContext()))
        callback?.let {
            recycleViewAdapter.setListener(it)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_support).adapter = recycleViewAdapter
    }

    /**
     * Only stores its arguments; nothing is redrawn, so data passed after onViewCreated is not
     * shown until the view is recreated.
     */
    fun setData(dataInput: List<UserSupportTypeModel>, callback: UserSupportFragment.SupportRequestTypeListener) {
        this.optionsList = dataInput
        this.callback = callback
    }

    /**
     * recycleViewAdapter is lateinit, so calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    fun clearSelected() {
        recycleViewAdapter.clearSelected()
    }
}
