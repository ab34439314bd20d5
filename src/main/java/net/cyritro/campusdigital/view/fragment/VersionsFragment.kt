/*
 * Shows a version line for the app and for each bundled SDK, and wires the header's back button to
 * the activity's back handling. Each text is a fixed label prefix joined to the value read from
 * that SDK when the view is created.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.View
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.templatesdk.DigitalCredentialTemplate
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentVersionsBinding
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.payments.utils.PaymentsUtils

/**
 * Use the [VersionsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
open class VersionsFragment : BaseDataBindingFragment<FragmentVersionsBinding>() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * newInstance stores its two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * These are label prefixes, and the version string is appended directly with no separator.
         * For example, "APP -V" plus "2.0.1" gives "APP -V2.0.1".
         */
        private const val APP_VER = "APP -V"
        private const val LCD_VER = "LCD -V"
        private const val TCD_VER = "TCD -V"
        private const val PCD_VER = "PCD -V"
        private const val SCD_VER = "SCD -V"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VersionsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            tvVerApp.text = APP_VER + "2.0.1"
            tvVerApi.text = LCD_VER + DigitalCredentialApi.getVersion()
            tvVerTem.text = TCD_VER + DigitalCredentialTemplate.version
            tvVerPay.text = PCD_VER + PaymentsUtils.getPaymentsVersionName()
            tvVerService.text = SCD_VER + CampusDigitalServices.getSDKVersion()
        }

        configureHeader()
    }

    /**
     * Sets the header title from R.string.title_info_ver. The back listener calls
     * requireActivity().onBackPressed(), so leaving through the header acts like the system back
     * key.
     */
    private fun configureHeader(){
        with(binding.fragmentVersionsHeader){
            val title = getString(R.string.title_info_ver)
            configure(
                title,
                object : CampusDigitalHeaderListener {
                    override fun onClickBack() {
                        requireActivity().onBackPressed()
                    }
                }
            )
        }
    }

    override fun getViewBinding(): FragmentVersionsBinding {
       return FragmentVersionsBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String? {
        return VersionsFragment::class.simpleName
    }
}
