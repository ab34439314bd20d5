/*
 * Shows the second pre-login screen: a tinted background, a secondary text ending in a campus
 * name, a main button and a version link. The NavController is captured in onViewCreated before
 * the button and link are configured, since both click handlers navigate through it. The main
 * button calls checkIdp on the SplashFragmentToCheckIdp listener and then goes to the loading
 * screen, while the link opens the versions screen. colorWithAlpha is filled by customizeScreen
 * and reused by setStatusBarColor.
 */
package net.cyritro.campusdigital.view.fragment.prelogin

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.templatesdk.view.utils.Utils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentPreloginSecondBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

/**
 * Pre-login second fragment of the application.
 */
class PreLoginSecondFragment : BaseDataBindingFragment<FragmentPreloginSecondBinding>() {

    // Variables
    private var colorWithAlpha: Int = 0
    /**
     * Set in onViewCreated; the click handlers read it, so they only work once the view has been
     * created.
     */
    private lateinit var navController: NavController
    /**
     * Comes from the attaching context if it implements the interface, otherwise from
     * setCheckIdpListener; tapping the main button before either throws.
     */
    private lateinit var checkIdpListener: SplashFragmentToCheckIdp

    //region Lifecycle Methods
    override fun getViewBinding(): FragmentPreloginSecondBinding {
        return FragmentPreloginSecondBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SplashFragmentToCheckIdp) {
            checkIdpListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()
        configureButton()

        customizeScreen()
    }

    //endregion

    //region Public methods
    fun setCheckIdpListener(_checkIdpListener: SplashFragmentToCheckIdp) {
        checkIdpListener = _checkIdpListener
    }

    override fun setStatusBarColor() {
        setStatusBarWithColor(this, colorWithAlpha, true)
    }

    override fun getClassSimpleName(): String? = PreLoginSecondFragment::class.simpleName
    //endregion


    //region Private methods
    private fun customizeScreen() {
        colorWithAlpha =
            Utils.getColorWithAlpha(requireContext().getColor(R.color.main_color), 0.03f)

        binding.fragmentPreLoginSecondContainer.setBackgroundColor(colorWithAlpha)
        val text =
            getString(R.string.pre_login_second_secondary_text) + "Insurgentes"
        binding.tvSecondaryText.text = text
    }

    private fun configureButton() {
        binding.btMain.configure(
            getString(R.string.pre_login_second_button_text),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // Unlike the first screen, checkIdp is called before navigating to the loading
                    // screen.
                    checkIdpListener.checkIdp()

                    navController.navigate(
                        PreLoginSecondFragmentDirections.actionPreLoginSecondFragmentToLoadingResponseFragment()
                    )
                }
            },
            false,
            false
        )
        // A plain click listener, separate from the button's own listener, that goes to the
        // versions screen.
        binding.tvLinkVersion.setOnClickListener {
            navController.navigate(
                PreLoginSecondFragmentDirections.actionPreLoginSecondFragmentToVersionsFragment2()
            )
        }
    }

    //endregion
}
