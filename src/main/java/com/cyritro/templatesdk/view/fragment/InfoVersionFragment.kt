/*
 * Shows three version lines: the template version, the host app's version and the API library's
 * version, each a localized label followed by its version text. The header's back button forwards
 * to the activity's back press.
 */
package com.cyritro.templatesdk.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.R

class InfoVersionFragment : BaseFragment() {

    override fun getClassSimpleName(): String {
        return InfoVersionFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.template_info_version, container, false)
    }

    /**
     * Both steps look up views through requireView, so they rely on the layout that onCreateView
     * has already returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configHeader()
        setData()
    }

    private fun configHeader() {
        requireView().findViewById<CampusDigitalHeader>(R.id.fragment_versions_header)
            .configure(
                requireView().context.getString(R.string.info_version_title),
                object : CampusDigitalHeaderListener {
                    override fun onClickBack() {
                        requireActivity().onBackPressed()
                    }
                }
            )
    }

    private fun setData() {
        // Each label is joined directly to its version, so any separator or spacing has to be part
        // of the string resource.
        requireView().findViewById<TextView>(R.id.tv_ver_tem).text =
            resources.getString(R.string.profile_template_version) + DigitalCredentialTemplate.version
        // The version is read from the package manager for the app's own package name; if
        // versionName is null, Kotlin string concatenation makes the text end in "null".
        requireView().findViewById<TextView>(R.id.tv_ver_app).text =
            resources.getString(R.string.profile_template_app_version) + requireActivity()
                .packageManager
                .getPackageInfo(requireActivity().packageName, 0).versionName
        // The API line takes its version from DigitalCredentialApi.getVersion, while the template
        // line above reads DigitalCredentialTemplate.version.
        requireView().findViewById<TextView>(R.id.tv_ver_api).text =
            resources.getString(R.string.profile_sdk_version) + DigitalCredentialApi.getVersion()
    }
}
