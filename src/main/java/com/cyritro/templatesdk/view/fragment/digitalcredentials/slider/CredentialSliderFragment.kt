/*
 * Displays one user's digital credential card. The UserInfo handed over through setData is written
 * into the inflated card layout, the user photo and the entity logo are loaded with Glide, and the
 * card is then recoloured with the campus main colour. setData must run before the view is
 * created, because onViewCreated reads the stored UserInfo and, when it is null, pops the parent
 * fragment manager's whole back stack instead of filling the card. Taps on the photo are reported
 * outward through OnItemClickListener.
 */
package com.cyritro.templatesdk.view.fragment.digitalcredentials.slider

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.fragment.BaseFragment
import com.cyritro.templatesdk.view.utils.Utils
import com.cyritro.templatesdk.view.utils.glide.GlideApp

class CredentialSliderFragment : BaseFragment() {

    /**
     * Stored by setData and passed on to configCredential; it stays false until setData is called.
     */
    private var isDeviceCompatible: Boolean = false
    private var userInfo: UserInfo? = null
    /**
     * Holds 0 until onViewCreated reads it from Utils.getMainColor. customizeColors uses it as the
     * card background, so it must be set before that call.
     */
    private var mainColorCampus: Int = 0

    /**
     * Only stores the values and renders nothing. It has to be called before the view is created,
     * or onViewCreated sees a null userInfo.
     */
    fun setData(userInfo: UserInfo?, isDeviceCompatible: Boolean) {
        this.userInfo = userInfo
        this.isDeviceCompatible = isDeviceCompatible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.template_item_credential, container, false)
    }

    override fun getClassSimpleName() = CredentialSliderFragment::class.simpleName

    /**
     * Resolved in onAttach. It stays null if neither the host context nor the parent fragment
     * implements CredentialSliderNavigator.
     */
    private var navigator: CredentialSliderNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked first, so when both it and the parent fragment implement the
        // interface, the context is used.
        if (context is CredentialSliderNavigator) {
            navigator = context
        } else if(parentFragment is CredentialSliderNavigator) {
            navigator = parentFragment as CredentialSliderNavigator
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(userInfo != null){
            configCredential(userInfo!!, isDeviceCompatible)
        } else {
            // Without user data the card cannot be filled, so a null name with
            // POP_BACK_STACK_INCLUSIVE pops every entry of the parent fragment manager's back
            // stack. The colour steps below still run on the current view.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        mainColorCampus = Utils.getMainColor(requireContext())

        // Runs after mainColorCampus is assigned and after configCredential, so the colours set
        // here are the last ones applied to the card views.
        customizeColors()
    }

    /**
     * Set from outside through setOnItemClickListener. While it is null, photo taps are ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private fun configCredential(userCredential: UserInfo, isDeviceCompatible: Boolean) {
        if (userCredential != null) {
            // Given and family names are joined with a single space.
            requireView().findViewById<TextView>(R.id.tv_name_credential).text = "${userCredential.givenName} ${userCredential.familyName}"

            requireView().findViewById<TextView>(R.id.tv_rol_credential).text = userCredential.cardInfo.role
            requireView().findViewById<TextView>(R.id.tv_faculty).text = userCredential.cardInfo.studies
            requireView().findViewById<TextView>(R.id.tv_tuition).text = userCredential.cardInfo.credentialCard

            // Only an exactly empty studies value hides the faculty line. GONE also removes the
            // space the line takes, while any other value stays visible.
            if(userCredential.cardInfo.studies == ""){
                requireView().findViewById<TextView>(R.id.tv_faculty).visibility = View.GONE
            }
        }

        requireView().findViewById<ImageView>(R.id.photo_credential).visibility = View.VISIBLE

        // A tap on the photo goes through navigateToCredentialDetails to the item click listener,
        // not through navigator.
        requireView().findViewById<ImageView>(R.id.photo_credential).setOnClickListener {
            navigateToCredentialDetails()
        }

        val photoUrl = userCredential.cardInfo.photo

        // The same placeholder drawable shows while loading and when the load fails, and the
        // loaded image is cropped to a circle.
        GlideApp.with(this)
            .load(photoUrl)
            .placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle)
            .circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(requireView().findViewById<ImageView>(R.id.photo_credential))

        // The theme JSON comes from the EntityConfiguration instance for this context.
        // Utils.getEntityIconURL turns it into the icon URL, which is compared below against the
        // string notProvided.
        val themeJSON = EntityConfiguration.getInstance(requireContext()).themeJSON

        val iconURL = Utils.getEntityIconURL(themeJSON, requireContext())

        // Fall back to the bundled logo when the entity provides no icon
        if(iconURL != "notProvided"){
            // If the remote icon fails to load, the error drawable shows the same bundled logo
            // that the else branch loads.
            Glide.with(this)
                .load(iconURL)
                .error(R.drawable.uni_logo_vector)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(requireView().findViewById<ImageView>(R.id.uni_logo))
        } else {
            Glide.with(this)
                .load(R.drawable.uni_logo_vector)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(requireView().findViewById<ImageView>(R.id.uni_logo))
        }

    }

    private fun navigateToCredentialDetails() {
        // Always reports position 2, whichever card was tapped. Nothing happens when no listener
        // is set.
        mOnItemClickListener?.onItemClick(2)
    }

    interface CredentialSliderNavigator {

        fun goToCredentialsDetails()

    }

    private fun customizeColors(){


        // One colour from Utils is used for all four text lines and for the tint of both logos,
        // drawn on top of the main-colour background.
        val mainColorCampusInBackground = Utils.getCustomColorForMainColorInBackground(requireContext())

        requireView().findViewById<ConstraintLayout>(R.id.cl_card).setBackgroundColor(mainColorCampus)
        requireView().findViewById<TextView>(R.id.tv_name_credential).setTextColor(mainColorCampusInBackground)
        requireView().findViewById<TextView>(R.id.tv_rol_credential).setTextColor(mainColorCampusInBackground)
        requireView().findViewById<TextView>(R.id.tv_faculty).setTextColor(mainColorCampusInBackground)
        requireView().findViewById<TextView>(R.id.tv_tuition).setTextColor(mainColorCampusInBackground)
        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.santander_logo), ColorStateList.valueOf(mainColorCampusInBackground))
        ImageViewCompat.setImageTintList(requireView().findViewById<ImageView>(R.id.uni_logo), ColorStateList.valueOf(mainColorCampusInBackground))

    }

}
