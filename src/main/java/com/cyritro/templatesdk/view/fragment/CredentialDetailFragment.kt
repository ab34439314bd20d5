/*
 * Shows the current user's credential: name, role, studies, credential number and photo, taken
 * from the shared user view model, then a list of extra label/value entries built at runtime. The
 * hardware back key and the header's back button both go through goBack, which first dispatches
 * the activity's back press and then notifies an optional listener. Entries whose value is a valid
 * URL become underlined, tappable labels that pass the URL to a navigator. The navigator is taken
 * from the host activity or parent fragment at attach time, or set through
 * setCredentialDetailNavigator.
 */
package com.cyritro.templatesdk.view.fragment

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.custom.InformativeBanner
import com.cyritro.templatesdk.view.utils.Utils

class CredentialDetailFragment : BaseUserFragment() {

    /**
     * A snapshot of the shared user, read once in onViewCreated; later changes in the view model
     * are not shown on this screen.
     */
    private var userInfo: UserInfo? = null
    private var goBackListener : CredentialDetailGoBackListener ?= null

    private var navigator: CredentialDetailsNavigator? = null

    fun setCredentialDetailNavigator(navigator: CredentialDetailsNavigator) {
        this.navigator = navigator
    }

    override fun getClassSimpleName(): String {
        return CredentialDetailFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.template_credential_detail, container, false)

        // The root view must hold focus, or the key listener below never receives the back key.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()

        rootView.setOnKeyListener { v, keyCode, event ->
            when {
                // Only ACTION_DOWN is handled, so one press calls goBack once rather than again on
                // ACTION_UP; returning true consumes the event.
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK -> {
                    goBack()
                    true
                }
                else -> false
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before setBasicData and setDynamicInfo, which both skip the user-dependent
        // content when it is null.
        userInfo = getUser()
        configureHeader()
        hideToolbar()
        setBasicData()
        setDynamicInfo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes priority over the parent fragment; if neither implements the
        // interface, a navigator set earlier through setCredentialDetailNavigator is kept.
        if (context is CredentialDetailsNavigator) {
            navigator = context
        } else if (parentFragment is CredentialDetailsNavigator) {
            navigator = parentFragment as CredentialDetailsNavigator
        }
    }

    private fun configureHeader() {
        // Configurando el administrador de toolbar

        hideToolbar()

        // Configurando header
        requireView().findViewById<CampusDigitalHeader>(R.id.template_credential_detail_header)
            .configure(
                requireView().context.getString(R.string.credential_detail_title),
                object : CampusDigitalHeaderListener {
                    override fun onClickBack() {
                        goBack()
                    }
                })
    }

    /**
     * Esconde el ActionBar para ir a pantala completa.
     */
    private fun hideToolbar() {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    private fun setBasicData() {
        val userInfo = this.userInfo
        if (userInfo != null) {
            requireView().findViewById<TextView>(R.id.tv_name).text =
                "${userInfo.givenName} ${userInfo.familyName}"
            // An empty role, studies or credential number leaves its TextView at the layout's
            // default visibility; a non-empty value makes it visible and fills it in.
            if (userInfo.cardInfo.role != "") {
                requireView().findViewById<TextView>(R.id.tv_rol).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_rol).text = userInfo.cardInfo.role
            }
            if (userInfo.cardInfo.studies != "") {
                requireView().findViewById<TextView>(R.id.tv_career).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_career).text =
                    userInfo.cardInfo.studies
            }
            if (userInfo.cardInfo.credentialCard != "") {
                requireView().findViewById<TextView>(R.id.tv_user_id).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_user_id).text =
                    userInfo.cardInfo.credentialCard
            }
            // The same drawable is used while loading and on failure, so a missing or broken photo
            // still shows an image.
            Glide.with(this)
                .load(userInfo.cardInfo.photo)
                .placeholder(R.drawable.ic_detalle)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.ic_detalle)
                .into(requireView().findViewById<ImageView>(R.id.iv_photo))
        }
        // The contact banner is configured even when no user is available.
        requireView().findViewById<InformativeBanner>(R.id.banner_info).configureScreen(
            getString(R.string.informative_banenr_contact), null, null, null
        )
    }

    private fun setDynamicInfo() {
        val userInfo = this.userInfo
        if (userInfo != null) {
            if (userInfo.reverseCardInfo != null) {
                // Each entry appends views, in list order, to ll_dinamic_info; the container is
                // never cleared, so running this again would add the entries a second time.
                for (extrainfo in userInfo.reverseCardInfo!!) {
                    val label = TextView(requireContext())
                    label.text = extrainfo.label

                    TextViewCompat.setTextAppearance(label, R.style.TextViewTextBold)
                    val isValidURL = URLUtil.isValidUrl(extrainfo.value)
                    if (isValidURL) {
                        label.isClickable = true
                        label.movementMethod = LinkMovementMethod.getInstance()
                        label.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                        label.paint.isAntiAlias = true
                        label.setTextColor(Utils.getCustomColor(requireContext()))
                        label.setOnClickListener {
                            // The value is read again when the label is tapped; a null value, like
                            // a missing navigator, makes the tap do nothing.
                            if(extrainfo.value!=null) {
                                navigator?.goToCredentialDetailsWeb(url = extrainfo.value!!)
                            }
                        }
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // setMargins takes raw pixels, not dp: 16 above and 32 below the link.
                        params.setMargins(0, 16, 0, 32)
                        requireView().findViewById<LinearLayout>(R.id.ll_dinamic_info)
                            .addView(label, params)
                    } else {
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        requireView().findViewById<LinearLayout>(R.id.ll_dinamic_info)
                            .addView(label, params)
                        val value = TextView(requireContext())
                        value.text = extrainfo.value
                        val params2 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Plain values get 16 pixels above and below, which separates each pair
                        // from the next label.
                        params2.setMargins(0, 16, 0, 16)
                        requireView().findViewById<LinearLayout>(R.id.ll_dinamic_info)
                            .addView(value, params2)
                    }

                }
            }
        }
    }

    /**
     * The back press is dispatched first and the listener is notified afterwards, whatever the
     * press did.
     */
    private fun goBack() {
        requireActivity().onBackPressed()
        goBackListener?.goBackEvent()
    }

    /**
     * Implemented by the host activity or parent fragment to open the URL from a tapped credential
     * entry.
     */
    interface CredentialDetailsNavigator {
        fun goToCredentialDetailsWeb(url:String)
    }

    interface CredentialDetailGoBackListener {
        fun goBackEvent()
    }

    fun setGoBackListener(goBackListener: CredentialDetailGoBackListener) {
        this.goBackListener = goBackListener
    }

}
