/*
 * Shows the user's digital credential card with an optional NFC hint, and opens detail screens on
 * top of it. A host configures it with setPrentContainerViewId and setUserInfo before it is shown.
 * onViewCreated then draws the card from userInfo, applies the stored NFC hint state and wires the
 * card photo to open CredentialDetailFragment. That fragment and DetailsWebFragment are added into
 * the host's container through the parent fragment manager. This class acts as the navigator that
 * the detail screen calls back to open its web page.
 */
package net.cyritro.campusdigital.view.fragment.home.component

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.fragment.CredentialDetailFragment
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.CredentialSliderFragment
import com.cyritro.templatesdk.view.fragment.webView.DetailsWebFragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentDigitalCredentialViewBinding
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.MainColor

class DigitalCredentialFragment : BaseDataBindingFragment<FragmentDigitalCredentialViewBinding>(),
    CredentialSliderFragment.CredentialSliderNavigator,
    CredentialDetailFragment.CredentialDetailsNavigator, ShowNFCTextListener {

    /**
     * Id of the host's container that detail screens are added into; it stays 0 unless
     * setPrentContainerViewId is called.
     */
    private var containerViewId: Int = 0
    private var isShowTextNFT = false
    private var nftTextColor: Int? = null
    /**
     * Read in initView, so setUserInfo must run before the view is created or the lateinit access
     * throws.
     */
    private lateinit var userInfo: UserInfo

    fun setPrentContainerViewId(containerViewId: Int): DigitalCredentialFragment {
        this.containerViewId = containerViewId
        return this
    }

    fun setUserInfo(userInfo: UserInfo): DigitalCredentialFragment {
        this.userInfo = userInfo
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        showCardTemplate(userInfo)
        showNFCText()
        // The card's parent FrameLayout gets a background alpha of 0, so only the card itself is
        // seen against the screen behind it.
        val parent = requireView().findViewById<CardView>(R.id.card_credential).parent as FrameLayout
        parent.background.alpha = 0
        val imageCredentialPhoto =
            binding.cardTemplate.findViewById<ImageView>(R.id.photo_credential)
        imageCredentialPhoto.setOnClickListener { goToCredentialsDetails() }
    }

    private fun showCardTemplate(userInfo: UserInfo) {
        binding.cardTemplate.setupCard(userInfo, MainColor.mainColor)
    }

    override fun goToCredentialsDetails() {
        // The detail screen gets this fragment as its navigator, which is how its web links reach
        // goToCredentialDetailsWeb.
        val credentialFragment = CredentialDetailFragment().apply { setCredentialDetailNavigator(this@DigitalCredentialFragment) }

        // Uses add rather than replace and puts the transaction on the back stack, so pressing
        // back pops the detail screen and shows this one again.
        parentFragmentManager
            .beginTransaction()
            .add(containerViewId, credentialFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun goToCredentialDetailsWeb(url: String) {
        val detailsWebFragment = DetailsWebFragment().newInstance(url)
        parentFragmentManager
            .beginTransaction()
            .add(containerViewId, detailsWebFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun getViewBinding(): FragmentDigitalCredentialViewBinding {
        return FragmentDigitalCredentialViewBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String? {
        return DigitalCredentialFragment::class.simpleName
    }

    /**
     * Keeps the requested state in fields as well as applying it, so initView can apply it again
     * when the view is rebuilt.
     */
    override fun showNFCText(isShow: Boolean, textColor: Int?) {
        isShowTextNFT = isShow
        nftTextColor = textColor
        showNFCText()
    }

    private fun showNFCText() {
        (if (isShowTextNFT) {
            binding.digitalCredentialNfcTextParentView.visible()
        } else {
            binding.digitalCredentialNfcTextParentView.gone()
        })
        // A null color leaves the text's current color unchanged.
        if (nftTextColor != null) {
            binding.digitalCredentialNfcTextView.setTextColor(nftTextColor!!)
        }
    }
}
