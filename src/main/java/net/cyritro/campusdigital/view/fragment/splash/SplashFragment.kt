/*
 * Supplies the splash screen's view binding, class name and status bar color to
 * BaseDataBindingFragment, which calls these overrides. The status bar color comes from
 * R.color.main_color through requireContext, so the fragment must be attached when it runs.
 */
package net.cyritro.campusdigital.view.fragment.splash

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentSplashBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

class SplashFragment : BaseDataBindingFragment<FragmentSplashBinding>() {

    override fun getViewBinding(): FragmentSplashBinding {
        return FragmentSplashBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String? {
        return SplashFragment::class.simpleName
    }

    override fun setStatusBarColor() {
        setStatusBarWithColor(
            this, requireContext().getColor(
                R.color.main_color
            ), true
        )
    }

}
