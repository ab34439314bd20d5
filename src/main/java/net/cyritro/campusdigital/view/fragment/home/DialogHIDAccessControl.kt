/*
 * Shows a dialog that places a credential fragment and an access-control fragment in two
 * containers, and the access-control fragment is a QR or a BLE component depending on the entity
 * configuration. Callbacks on the child fragment manager hide the close button while a credential
 * detail screen is open, and they wire back arrows to pop the child back stack. The hardware back
 * key also pops that stack. Call setUserInfo before the view is created, because initFragments
 * reads userInfo. initView runs only after the child transactions have executed, so the child
 * views exist when it looks them up.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.fragment.CredentialDetailFragment
import com.cyritro.templatesdk.view.fragment.webView.BaseWebViewFragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.DialogCredentialAndAccessControlBinding
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDialogFragment
import net.cyritro.campusdigital.view.fragment.home.component.BLEFragment
import net.cyritro.campusdigital.view.fragment.home.component.DigitalCredentialFragment
import net.cyritro.campusdigital.view.fragment.home.component.qr.QrFragmentComponent

class DialogHIDAccessControl : BaseDialogFragment() {

    private lateinit var binding: DialogCredentialAndAccessControlBinding
    private lateinit var userInfo: UserInfo
    /**
     * Set by getAccessControlFragment. When false, accessControlFragment is a BLEFragment, and
     * both the cast in initFragments and the view lookups in initView depend on that.
     */
    private var accessControlIsQr = false

    private lateinit var digitalCredentialFragment: DigitalCredentialFragment
    private lateinit var accessControlFragment: Fragment

    /**
     * Registered recursively in onCreate, so fragments nested deeper under this dialog's child
     * fragments also trigger these callbacks.
     */
    private val fragmentManagerCallbacks = object : FragmentManager.FragmentLifecycleCallbacks(){

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            // Brings back the close button that was hidden when the detail view was created.
            if (f is CredentialDetailFragment) setVisibilityCloseButton(true)
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            if (f is CredentialDetailFragment){
                // The detail view's layout must contain imageNavigationBack, because this lookup
                // is used without a null check.
                v.findViewById<View>(R.id.imageNavigationBack).setOnClickListener {
                    childFragmentManager.popBackStack()
                    sendEventScreenName()
                }
                setVisibilityCloseButton(false)
            }

            if (f is BaseWebViewFragment){
                v.findViewById<View>(R.id.imageNavigationBack).setOnClickListener {
                    childFragmentManager.popBackStack()
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCredentialAndAccessControlBinding.inflate(inflater, container, false)

        // The root needs focus so that its key listener receives the back key.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Pops a nested child screen if there is one. Otherwise it returns false, leaving
                // the event unconsumed for the dialog's default handling.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        return binding.root
    }

    override fun getClassSimpleName() = DialogHIDAccessControl::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is built, which is why it
        // is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialogDigitalAndControlAccess)
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentManagerCallbacks, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Alpha 0.8 gives a black backdrop that is 80% opaque.
        val backgroundColor = ColorUtils.getColorWithAlpha(Color.BLACK, 0.8f)
        binding.dialogCredentialViewParent.setBackgroundColor(backgroundColor)
        initFragments()
        // Posting defers the work until after this pass, and executePendingTransactions then
        // commits the replaces from initFragments, so the child views exist before initView looks
        // them up.
        binding.root.post {
            childFragmentManager.executePendingTransactions()
            initView()
        }
    }

    /**
     * getAccessControlFragment must run before the accessControlIsQr check, because it is the call
     * that sets the flag.
     */
    private fun initFragments(){
        digitalCredentialFragment = DigitalCredentialFragment().apply {
            setPrentContainerViewId(R.id.dialog_credential_view_parent)
            // Throws if setUserInfo was not called first, because userInfo is lateinit.
            setUserInfo(this@DialogHIDAccessControl.userInfo)
        }
        accessControlFragment = getAccessControlFragment()
        if (!accessControlIsQr) {
            // The credential fragment is passed as the BLE fragment's NFC-text listener.
            val listener = digitalCredentialFragment
            (accessControlFragment as BLEFragment).setShowNFCTextListener(listener, -1)
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.dialog_Credential_CredentialTemplate, digitalCredentialFragment)
            .replace(R.id.dialog_Credential_Access_Control_Template, accessControlFragment)
            .commit()
    }
    /**
     * Must be called before the dialog's view is created.
     */
    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }

    private fun getAccessControlFragment(): Fragment {
        val context = requireContext()
        val accessControlFragment = if (EntityConfiguration.getInstance(context).qr) {
            accessControlIsQr = true
            QrFragmentComponent().apply {
                isFromDialogCredentialAndAccessControl = true
            }
        } else {
            accessControlIsQr = false
            BLEFragment()
        }
        return accessControlFragment
    }

    private fun initView() {
        if (!accessControlIsQr) {
            // These IDs belong to the BLE fragment's layout, so they are looked up only in the
            // non-QR case.
            binding.dialogCredentialAccessControlTemplate.findViewById<TextView>(R.id.tv_message_ble).setTextColor(Color.WHITE)
            binding.dialogCredentialAccessControlTemplate.findViewById<ProgressBar>(R.id.fragment_ble_view_progressBar).indeterminateTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.main_color))
        }
        // Closing dismisses the whole dialog, child fragments included.
        binding.dialogCredentialBtClose.setOnClickListener {
            dismiss()
        }
        // Make the container around the credential card transparent
        (digitalCredentialFragment
            .requireView()
            .findViewById<CardView>(R.id.card_credential)
            .parent as FrameLayout)
            .background
            .alpha = 0
    }

    /**
     * Hidden while a CredentialDetailFragment is shown and restored when it is destroyed.
     */
    private fun setVisibilityCloseButton(isVisible: Boolean){
        if(isVisible) binding.dialogCredentialBtClose.visible()
        else binding.dialogCredentialBtClose.invisible()
    }
}
