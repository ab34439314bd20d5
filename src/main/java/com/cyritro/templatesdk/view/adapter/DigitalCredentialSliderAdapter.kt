/*
 * Supplies ViewPager2 pages for the credential slider, one page per Technology entry, and picks
 * each page's fragment by the entry's layoutResId. createFragment builds a QR, credential or BLE
 * fragment and wires it with the listeners and data given to the constructor. It also keeps the
 * latest QR and BLE fragments in public fields so that callers can reach those pages directly.
 */
package com.cyritro.templatesdk.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.Technology
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.BLESliderFragment
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.CredentialSliderFragment
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.QRSliderFragment

class DigitalCredentialSliderAdapter(
    fa: FragmentManager,
    lifecycle: Lifecycle,
    private val info: UserInfo?,
    private val technologies: ArrayList<Technology>,
    val listener: CredentialSliderFragment.OnItemClickListener,
    private val hasKey: Boolean,
    private val listenerBLE: BLESliderFragment.BLESliderFragmentListener,
    private val listenerQrTextListener: QRSliderFragment.ChangeBannerInfTextListener,

    ) : FragmentStateAdapter(fa, lifecycle) {

    override fun getItemCount(): Int {
        return technologies.size
    }

    /**
     * Set only when createFragment builds that kind of page. It stays null until then and is
     * overwritten if the page is created again.
     */
    var qrFragment: QRSliderFragment? = null
    var bleFragment: BLESliderFragment? = null

    override fun createFragment(position: Int): Fragment {
        val layout = technologies[position].layoutResId

        // A layoutResId that matches none of the three layouts falls through to this plain, empty
        // Fragment.
        var fragment: Fragment = Fragment()

        if (layout == R.layout.template_item_qr)
            fragment = QRSliderFragment()
                .apply {
                    setChangeBannerTextListener(listenerQrTextListener)
                }.also {
                    qrFragment = it
                }
        else if (layout == R.layout.template_item_credential)
            fragment = CredentialSliderFragment().apply {
                setOnItemClickListener(listener)
                // The second argument is true for every credential page.
                setData(info, true)
            }
        else if (layout == R.layout.template_item_ble2) {
            fragment = BLESliderFragment().apply {
                setData(hasKey)
                setOnBleMaxRetryReached(listenerBLE)
            }.also {
                bleFragment = it
            }
        }
        return fragment
    }
}
