/*
 * Lets the user choose an identity provider from the entity configuration that is cached as JSON
 * in the "config" shared preferences. The providers are shown in a RecyclerView tinted with the
 * configuration's theme main color, and the adapter reports a choice through optionSelected. A
 * choice sets the template's API key, stores the key and the provider name, pops this fragment off
 * the back stack and then tells the listener. The listener comes from the host activity at attach
 * time or from setListener.
 */
package com.cyritro.templatesdk.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.cyritro.digitalcredential.api.data.GetEntityConfigResponseData
import com.cyritro.digitalcredential.api.data.IdpKey
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.listeners.TemplateIdpListener
import com.cyritro.templatesdk.view.adapter.IdpSelectorListAdapter
import com.cyritro.templatesdk.view.utils.StorageHelper
import com.cyritro.templatesdk.view.utils.Utils

class IdpFragment : Fragment(), IdpSelectorListAdapter.IdpSelectorAdapterInterface {

    companion object {
        private const val IDP_LIST = "idp_list"

        /**
         * Puts the given string into the arguments bundle, so it survives the fragment being
         * recreated.
         */
        @JvmStatic
        fun createFragmentWithData(list: String): IdpFragment {
            val fragment = IdpFragment()
            val args = Bundle()
            args.putString(IDP_LIST, list)
            fragment.arguments = args
            return fragment
        }
    }

    private var entityConfig: GetEntityConfigResponseData? = null

    private var listener: TemplateIdpListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is used only when it implements the interface; otherwise a listener passed
        // to setListener is kept.
        if (context is TemplateIdpListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.template_activity_idp, container, false)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        // The configuration must be loaded before the adapter and configScreen are set up, because
        // both read it.
        entityConfig = getConfigurationInPreferences()

        requireView().findViewById<RecyclerView>(R.id.rv_idp_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as a
        // color without a leading '#'.
        requireView().findViewById<RecyclerView>(R.id.rv_idp_list).adapter =
            IdpSelectorListAdapter(
                this,
                entityConfig!!.idps,
                Color.parseColor(entityConfig!!.theme.mainColor),
                Utils.getCustomColorForMainColorInBackground(requireContext(), Color.parseColor(entityConfig!!.theme.mainColor))
            )
        configScreen()
    }

    /**
     * Esconde el ActionBar para ir a pantala completa.
     */
    private fun hideToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun optionSelected(value: IdpKey) {
        // The key is set and stored before the fragment is popped and the listener is called, so
        // it is already in place when onIdpSelected runs.
        DigitalCredentialTemplate.setApiKey(value.apikey)
        StorageHelper.setApiKey(requireContext(), "idp_selected", value.apikey)
        StorageHelper.setApiKey(requireContext(), "idp_name", value.name)
        fragmentManager?.popBackStack()
        listener?.onIdpSelected(value.apikey)

    }

    private fun configScreen() {
        requireView().findViewById<TextView>(R.id.tv_title).text = entityConfig!!.name
    }

    /**
     * Uses Gson to turn the JSON stored under JSON_UNI_CONFIG into the entity configuration that
     * the list and the title read.
     */
    private fun getConfigurationInPreferences(): GetEntityConfigResponseData {
        val sharedPrefs =
            requireContext().getSharedPreferences("config", Context.MODE_PRIVATE)
        val gson = Gson()

        val result: GetEntityConfigResponseData = gson.fromJson(
            sharedPrefs.getString("JSON_UNI_CONFIG", ""),
            GetEntityConfigResponseData::class.java
        )
        return result
    }

    fun setListener(listener : TemplateIdpListener) {
        this.listener = listener
    }

    fun onBackPressed() {

    }

}
