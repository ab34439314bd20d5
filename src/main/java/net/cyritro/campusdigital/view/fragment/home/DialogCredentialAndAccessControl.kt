/*
 * Shows a full-screen dialog that stacks a digital credential card above an access control
 * component, which is either a QR component or a BLE one depending on the entity configuration.
 * setUserInfo must be called before the view is created, because initFragments reads the lateinit
 * userInfo. The child fragments are committed in onViewCreated and forced through in a posted
 * runnable, and only then does initView style views inside them. Lifecycle callbacks registered in
 * onCreate send the back arrows of credential detail and web view screens to the child back stack,
 * and hide the close button while a detail screen is shown.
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

internal class DialogCredentialAndAccessControl: BaseDialogFragment() {
    private lateinit var binding: DialogCredentialAndAccessControlBinding
    private lateinit var userInfo: UserInfo
    private lateinit var digitalCredentialFragment: DigitalCredentialFragment
    private lateinit var accessControlFragment: Fragment
    /**
     * Set by getAccessControlFragment, and read by initFragments and initView to decide whether
     * the BLE-only setup applies.
     */
    private var accessControlIsQr = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCredentialAndAccessControlBinding
            .inflate(inflater, container, false)
            .apply {
                // The root must hold focus to receive key events, which lets the back key reach
                // the listener below.
                root.isFocusableInTouchMode = true
                root.requestFocus()
                root.setOnKeyListener { _, keyCode, event ->
                    if (event.action  == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
                        // A back key-down pops the child back stack while it has entries and
                        // consumes the event. With an empty stack, or for any other key or action,
                        // the listener returns false so the dialog handles the event itself.
                        if (childFragmentManager.backStackEntryCount > 0){
                            childFragmentManager.popBackStack()
                            return@setOnKeyListener true
                        }
                    }
                    false
                }
            }

        return binding.root
    }

    override fun getClassSimpleName(): String? {
        return DialogCredentialAndAccessControl::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogDigitalAndControlAccess)

        // Registered recursively in onCreate so that the callbacks are active before any child
        // fragment is added.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentManagerCallbacks,
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Black with an alpha factor of 0.8, as computed by ColorUtils, used as the backdrop
        // behind both components.
        val colorSet = ColorUtils.getColorWithAlpha(Color.BLACK, 0.8f)

        binding.dialogCredentialViewParent.apply {
            setBackgroundColor(colorSet)
        }

        initFragments()

        // The commit in initFragments is asynchronous. Posting, then executing pending
        // transactions, makes sure the child views exist before initView looks up views inside
        // them.
        binding.root.post {
            childFragmentManager.executePendingTransactions()
            initView()
        }
    }

    private fun initFragments(){
        digitalCredentialFragment = DigitalCredentialFragment().apply {
            setPrentContainerViewId(R.id.dialog_credential_view_parent)
            setUserInfo(userInfo)
        }

        accessControlFragment = getAccessControlFragment()
        // Only the BLE fragment gets the credential fragment as its NFC text listener. The cast
        // holds because the flag was set while that fragment was being built.
        if (!accessControlIsQr){
            (accessControlFragment as BLEFragment).setShowNFCTextListener(digitalCredentialFragment, -1)
        }


        childFragmentManager.beginTransaction()
            .replace(R.id.dialog_Credential_CredentialTemplate, digitalCredentialFragment)
            .replace(R.id.dialog_Credential_Access_Control_Template, accessControlFragment)
            .commit()
    }

    fun setUserInfo(userInfo: UserInfo){
        this.userInfo = userInfo
    }

    /**
     * Reads the qr flag from EntityConfiguration and, as a side effect, records the choice in
     * accessControlIsQr.
     */
    private fun getAccessControlFragment(): Fragment{
        val entityConfiguration = EntityConfiguration.getInstance(requireContext())
        val isQr = entityConfiguration.qr

        return if (isQr){
            accessControlIsQr = true
            QrFragmentComponent().apply {
                isFromDialogCredentialAndAccessControl = true
            }
        } else {
            accessControlIsQr = false
            BLEFragment()
        }
    }

    private val fragmentManagerCallbacks = object : FragmentManager.FragmentLifecycleCallbacks(){
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            // While a credential detail is shown the close button is hidden, and the detail's back
            // arrow pops the child stack and sends the screen name event.
            if (f is CredentialDetailFragment){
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

        // Brings the close button back once the detail fragment is destroyed.
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            if (f is CredentialDetailFragment){
                setVisibilityCloseButton(true)
            }
        }
    }

    private fun initView(){
        // The BLE message text and progress bar are looked up by id inside the access control
        // container, so this step only applies when the BLE fragment was added.
        if (!accessControlIsQr){
            binding.dialogCredentialAccessControlTemplate
                .findViewById<TextView>(R.id.tv_message_ble)
                .apply {
                    setTextColor(Color.WHITE)
                }

            binding.dialogCredentialAccessControlTemplate.findViewById<ProgressBar>(
                R.id.fragment_ble_view_progressBar
            ).apply {
                indeterminateTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.main_color
                    )
                )
            }
        }
        // Close dismisses the dialog. The statement after it sets the alpha of the card parent's
        // background drawable to 0, making it fully transparent so the dark backdrop shows
        // through.
        binding.dialogCredentialBtClose.setOnClickListener {
            dismiss()
        }
        (digitalCredentialFragment.requireView().findViewById<CardView>(R.id.card_credential).parent as FrameLayout)
            .background.alpha = 0
    }

    private fun setVisibilityCloseButton(isVisible: Boolean){
        if (isVisible){
            binding.dialogCredentialBtClose.visible()
        } else {
            binding.dialogCredentialBtClose.invisible()

        }
    }
}
