/*
 * The slide keeps no state and sets no listeners; its content comes only from its layout.
 */
package net.cyritro.campusdigital.view.fragment.onboarding.slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import net.cyritro.campusdigital.databinding.Onboarding3Binding

/**
 * Third onboarding slide: shows the onboarding3 layout as it is.
 */
class OnBoardingSliderFragmentThird : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself. The
     * binding is not kept, so nothing holds on to the view afterwards.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = Onboarding3Binding.inflate(inflater, container, false).root
}
