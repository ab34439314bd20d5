/*
 * Fetches QR keys through GetQRKeysViewModel and shows one at a time in the QRTemplate, swapping
 * it on a main-thread timer as each one expires. A successful result replaces keys. showCurrentKey
 * then picks the first key that has not expired and posts itself for that key's expiry. When no
 * key is left or the fetch fails, showState reveals the reload button, which calls loadKeys again.
 * Every entry point clears the handler first, so at most one swap is pending, and onDestroyView
 * clears it so no swap touches a destroyed view. The template's needOnResumeStatus decides whether
 * fetching happens once in onViewCreated or on every onResume.
 */
package com.cyritro.templatesdk.view.fragment.digitalcredentials.slider

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.digitalcredential.api.data.qr.QRProviders
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.QRKey
import com.cyritro.templatesdk.view.custom.QRTemplate
import com.cyritro.templatesdk.view.fragment.BaseFragment
import com.cyritro.templatesdk.viewmodel.GetQRKeysViewModel
import com.cyritro.templatesdk.viewmodel.utils.Status
import java.time.Instant

/**
 * The QR access code: the user's QR keys are fetched, the one valid now is drawn and replaced by
 * the next when it expires. When none is left, or the fetch fails, the reload button fetches them
 * again. Subclasses adjust the views in customQrView.
 */
open class QRSliderFragment : BaseFragment() {

    /**
     * Tells the host which banner text to show: the success text once a key is drawn, or the
     * reload or error text with its string already resolved.
     */
    interface ChangeBannerInfTextListener {
        fun showQRTextInStatusSuccess()
        fun showQRTextNeedReload(text: String)
        fun showQRTextStatusError(text: String)
    }

    private var bannerTextListener: ChangeBannerInfTextListener? = null
    private val viewModel: GetQRKeysViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The keys from the last successful fetch, in the order received. A SUCCESS with null data
     * empties the list, which then leads to the reload state.
     */
    private var keys: List<QRKey> = emptyList()

    fun setChangeBannerTextListener(listener: ChangeBannerInfTextListener) {
        bannerTextListener = listener
    }

    override fun getClassSimpleName(): String? = QRSliderFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.template_item_qr, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CampusDigitalButton>(R.id.bt_reload).configure(
            getString(R.string.qr_reload), null, object : CampusDigitalButtonListener {
                override fun onClick() {
                    loadKeys()
                }
            }, false, false
        )
        customQrView()
        viewModel.getLiveQrKeys().observe(viewLifecycleOwner) {
            // The progress bar follows only LOADING; SUCCESS and ERROR both hide it.
            view.findViewById<ProgressBar>(R.id.progressBar).visibility = if (it.status == Status.LOADING) View.VISIBLE else View.GONE
            when (it.status) {
                Status.SUCCESS -> {
                    keys = it.data ?: emptyList()
                    showCurrentKey()
                }
                Status.ERROR -> showState(error = true)
                else -> {}
            }
        }
        // Keys are fetched either here or in onResume, never both, so a template driven by resume
        // does not fetch twice when first shown.
        if (!qrTemplate().needOnResumeStatus) loadKeys()
    }

    override fun onResume() {
        super.onResume()
        if (qrTemplate().needOnResumeStatus) loadKeys()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** Lets a subclass size and style the views; runs once the view exists. */
    open fun customQrView() {}

    fun customButtonReload(backgroundColor: Int, textColor: Int) {
        requireView().findViewById<CampusDigitalButton>(R.id.bt_reload).apply {
            setColorBackground(backgroundColor)
            setTextColor(textColor)
        }
    }

    private fun qrTemplate() = requireView().findViewById<QRTemplate>(R.id.tempalte_qr_im_qr)

    private fun loadKeys() {
        // Drops any pending swap so an old key's timer cannot fire while the new fetch is running.
        handler.removeCallbacksAndMessages(null)
        viewModel.getQrKeys(QRProviders.Inova)
    }

    /** Draws the first key not yet expired and schedules the next one at its expiry. */
    private fun showCurrentKey() {
        handler.removeCallbacksAndMessages(null)
        val now = System.currentTimeMillis()
        // The first key in list order whose expiry is after now is taken, and expired keys before
        // it are skipped. With expiries of now+10 s and now+70 s, the first key is shown and the
        // swap is posted 10 000 ms later.
        val key = keys.firstOrNull { expiry(it) > now }
        if (key == null) {
            showState(error = false)
            return
        }
        qrTemplate().setQr(key.value)
        qrTemplate().visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.qr_error).visibility = View.GONE
        requireView().findViewById<View>(R.id.bt_reload).visibility = View.GONE
        bannerTextListener?.showQRTextInStatusSuccess()
        // A key with no readable expiry never schedules a swap. Otherwise the delay is the time
        // left; for example, an expiry 60 000 ms after now gives a 60 s delay. When it fires,
        // showCurrentKey reads the clock again and moves on to the next valid key or to the reload
        // state.
        if (expiry(key) != Long.MAX_VALUE) handler.postDelayed({ showCurrentKey() }, expiry(key) - now)
    }

    /** No QR to show: either the fetch failed or every key expired; both offer a reload. */
    private fun showState(error: Boolean) {
        // INVISIBLE keeps the QR's space in the layout when the keys merely ran out; GONE
        // collapses it when the error image takes its place.
        qrTemplate().visibility = if (error) View.GONE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.qr_error).visibility = if (error) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.bt_reload).visibility = View.VISIBLE
        if (error) bannerTextListener?.showQRTextStatusError(getString(R.string.qr_text_error))
        else bannerTextListener?.showQRTextNeedReload(getString(R.string.qr_text_need_reload))
    }

    /** A key without a readable expiration date does not expire. */
    private fun expiry(key: QRKey): Long =
        key.expirationDate?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: Long.MAX_VALUE
}
