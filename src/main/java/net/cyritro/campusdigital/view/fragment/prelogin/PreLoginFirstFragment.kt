/*
 * Shows the first pre-login screen: it tints the background with the main color, fills two texts
 * with a campus name, and sets up one button. The button opens the loading screen and then calls
 * checkIdp on a SplashFragmentToCheckIdp listener. That listener comes from the hosting context in
 * onAttach or from setCheckIdpListener. It must be set before the button is tapped. The tint
 * computed for the background is kept in a field so setStatusBarColor can reuse it.
 */
package net.cyritro.campusdigital.view.fragment.prelogin

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.view.utils.Utils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentPreloginFirstBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

/**
 * Pre-login first fragment of the application.
 */
class PreLoginFirstFragment : BaseDataBindingFragment<FragmentPreloginFirstBinding>() {

    // Variables
    private val args: PreLoginFirstFragmentArgs by navArgs()
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned only when the attaching context implements the interface or when
     * setCheckIdpListener is called; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkIdpListener: SplashFragmentToCheckIdp
    /**
     * Stays 0, which is fully transparent, until customizeScreen runs, so setStatusBarColor called
     * earlier gets 0.
     */
    private var colorWithAlpha: Int = 0

    //region Lifecycle methods
    override fun getViewBinding(): FragmentPreloginFirstBinding {
        return FragmentPreloginFirstBinding.inflate(layoutInflater)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves the listener unset here, so it has
        // to call setCheckIdpListener instead.
        if (context is SplashFragmentToCheckIdp) {
            checkIdpListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation arguments once at creation; navArgs reads them from the fragment's
        // arguments bundle.
        param1 = args.param1
        param2 = args.param2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        customizeScreen()
    }
    //endregion

    //region Public methods
    fun setCheckIdpListener(_checkIdpListener: SplashFragmentToCheckIdp) {
        checkIdpListener = _checkIdpListener
    }
    //endregion

    //region Private methods
    private fun customizeScreen() {
        // main_color with alpha factor 0.03, shared by the background and the status bar.
        colorWithAlpha = Utils.getColorWithAlpha(requireContext().getColor(R.color.main_color), 0.03f)

        binding.preloginFirstContainer.setBackgroundColor(colorWithAlpha)

        val text: String = getString(R.string.pre_login_first_main_text) + " Insurgentes"
        binding.tvMainText.text = text
        val tvMainText: TextView = view!!.findViewById(net.cyritro.campusdigital.R.id.tv_main_text)
        tvMainText.text = text


        binding.tvSecondaryText.text = resources.getString(R.string.pre_login_first_secondary_text, "Insurgentes")

        configureButton()
    }

    override fun setStatusBarColor() {
        setStatusBarWithColor(this, colorWithAlpha, true)
    }

    private fun configureButton() {
        binding.btMain.configure(
            getString(R.string.pre_login_first_button_text),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // The navigation to the loading screen is requested before checkIdp is called.
                    toLoadingFragment()
                    checkIdpListener.checkIdp()
                }
            },
            false,
            false
        )
    }

    private fun toLoadingFragment() {
        findNavController().navigate(
            PreLoginFirstFragmentDirections.actionPreLoginFirstFragmentToLoadingResponseFragment()
        )
    }
    //endregion

    override fun getClassSimpleName(): String? = PreLoginFirstFragment::class.simpleName
}
