/*
 * A Fragment that hosts a set of credential screens. One factory call (createUser, createUserFlow,
 * digitalCredential, userTerms or userSettings) stores a screen in `fragment` and returns this
 * host, and onViewCreated places that screen into R.id.content_fragment through
 * childFragmentManager. The hosted screens call back through their navigator interfaces, and those
 * callbacks open further screens in R.id.content_fragment on parentFragmentManager. The finishing
 * callbacks pop three back stack entries and reload the credential screen. When the stored screen
 * is a DigitalCredentialFragment, lifecycle callbacks on the parent manager make the credential
 * screen resend its screen event on returns from profile, detail and terms screens.
 */
package com.cyritro.templatesdk

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.LoginError
import com.cyritro.digitalcredential.api.listeners.DigitalCredentialLoginListener
import com.cyritro.digitalcredential.config.EntityConfiguration
import com.cyritro.templatesdk.flow.listeners.DigitalCredentialFlowShowCredentialListener
import com.cyritro.templatesdk.view.fragment.CredentialDetailFragment
import com.cyritro.templatesdk.view.fragment.EditProfileFragment
import com.cyritro.templatesdk.view.fragment.InfoVersionFragment
import com.cyritro.templatesdk.view.fragment.OnBoardingFragment
import com.cyritro.templatesdk.view.fragment.ProfileFragment
import com.cyritro.templatesdk.view.fragment.SettingSelectionFragment
import com.cyritro.templatesdk.view.fragment.TermsWebFragment
import com.cyritro.templatesdk.view.fragment.digitalcredentials.DigitalCredentialFragment
import com.cyritro.templatesdk.view.fragment.digitalcredentials.slider.CredentialSliderFragment
import com.cyritro.templatesdk.view.fragment.gdprcancel.GdprCancelFragment
import com.cyritro.templatesdk.view.fragment.termscondition.TermsConditionContainerFragment
import com.cyritro.templatesdk.view.fragment.termscondition.TermsConditionsFragment
import com.cyritro.templatesdk.view.fragment.usersupport.UserSupportFragment
import com.cyritro.templatesdk.view.fragment.webView.BannerWebFragment
import com.cyritro.templatesdk.view.fragment.webView.DetailsWebFragment

/**
 * Implements every navigator interface itself, so each screen it creates is wired back to this one
 * object. The constructor's key and context are kept only for doLogin.
 */
class DigitalCredentialTemplateImpl(apiKey: String, context: Context) : DigitalCredentialTemplate, Fragment(), DigitalCredentialFragment.DigitalCredentialNavigator, OnBoardingFragment.OnBoardingNavigator, ProfileFragment.ProfileNavigator, SettingSelectionFragment.SettingSelectionNavigator, GdprCancelFragment.GdprCancelNavigator, CredentialSliderFragment.CredentialSliderNavigator, TermsConditionContainerFragment.TermsConditionContainerNavigator, EditProfileFragment.EditProfileNavigator, CredentialDetailFragment.CredentialDetailsNavigator {

    /**
     * The screen chosen by the most recent factory call. It must be set before this host's view is
     * created, because onViewCreated reads it once; if it is still null, nothing is placed. The
     * lifecycle callbacks read it again on every event, so reassigning it changes their behaviour.
     */
    var fragment: Fragment? = null
    /**
     * True from the moment a ProfileFragment's view is created under a credential screen until
     * that profile fragment is destroyed. While it is true, going back from a terms screen does
     * not resend the credential screen event.
     */
    private var flagIsProfielFragment: Boolean = false
    var mContext: Context = context
    var mApiKey: String = apiKey

    // Resends the credential screen event when the user comes back from profile, detail or terms screens
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Registered with recursive = true, so this also fires for fragments inside nested child
        // managers. Every check requires the stored screen to be a DigitalCredentialFragment; with
        // any other screen, this callback does nothing.
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)

            if (fragment is DigitalCredentialFragment && f is ProfileFragment) {
                f.setOnBackListener(object : ProfileFragment.ProfileGoBackListener {
                    override fun goBackEvent() {
                        (fragment as DigitalCredentialFragment).sendEventScreenName()
                    }
                })
            }

            if (fragment is DigitalCredentialFragment && f is CredentialDetailFragment) {
                f.setGoBackListener(object : CredentialDetailFragment.CredentialDetailGoBackListener {
                    override fun goBackEvent() {
                        (fragment as DigitalCredentialFragment).sendEventScreenName()
                    }
                })
            }

            if (fragment is DigitalCredentialFragment && f is TermsConditionsFragment) {
                f.setOnBackListener(object : TermsConditionsFragment.TermsConditionsOnBackListener {
                    override fun onBackEvent() {
                        // Example: the profile view is created (flag true), terms are opened from
                        // the profile, and going back from the terms sends no event. When the
                        // profile fragment is later destroyed, the flag turns false, and terms
                        // opened directly from the credential screen resend the event again.
                        if (!flagIsProfielFragment) {
                            (fragment as DigitalCredentialFragment).sendEventScreenName()
                        }
                    }
                })
            }

            if (fragment is DigitalCredentialFragment && f is ProfileFragment) {
                flagIsProfielFragment = true
            }
        }

        // The flag is cleared only when the fragment itself is destroyed, not when its view is. A
        // ProfileFragment replaced but kept on the back stack therefore keeps the flag true.
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (fragment is DigitalCredentialFragment && f is ProfileFragment) {
                flagIsProfielFragment = false
            }
            super.onFragmentDestroyed(fm, f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.template_activity_main, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        fragment?.let {
            // The tag given here is the one endCompleteProfile and gdprCancelFinished search for
            // on the child manager.
            childFragmentManager.beginTransaction().replace(R.id.content_fragment,it,"DigitalCredentialFragment_TAG_Name").addToBackStack(null).commit()
        }
        if (fragment is DigitalCredentialFragment) {
            // Unregistering first keeps the callback registered only once. Without it, each
            // recreation of this view, for example when returning from the back stack, would add
            // another copy, and each event would fire several times.
            parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
            parentFragmentManager
                    .registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated, so the parent manager keeps no reference
        // to this host after it is destroyed.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        super.onDestroy()
    }

    /**
     * Builds a new API instance from the stored key and context on every call. On success, the
     * caller's listener receives the response first, and only then is the main colour read from
     * the entity theme configuration and applied.
     */
    override fun doLogin(listener: DigitalCredentialLoginListener) {
        DigitalCredentialApi.create(mApiKey, mContext).doLogin(object: DigitalCredentialLoginListener {
            override fun onSuccess(response: Map<String, Any>) {
                listener.onSuccess(response)
                DigitalCredentialTemplate.setMainColor(EntityConfiguration.getInstance(mContext).themeJSON.getString("mainColor")) }

            override fun onFailure(error: LoginError) {
                when (error) {
                    is LoginError.PassCodeRequiredError -> {
                        // Only status code 6 shows a dialog that cannot be cancelled. The caller's
                        // onFailure runs only after the user taps the button, which first opens
                        // the system settings screen. Every other code, and every other error
                        // type, is forwarded at once.
                        if (error.getStatusCode() == 6){
                            val builder = AlertDialog.Builder(mContext)
                            with(builder) {
                                setTitle(R.string.error_pass_code_authenticate_title)
                                setMessage(R.string.error_pass_code_authenticate_description)

                                setPositiveButton(R.string.error_dialog_default_btn) { _, _ ->
                                    mContext.startActivity(Intent(Settings.ACTION_SETTINGS))
                                    listener.onFailure(error)
                                }
                                setCancelable(false)
                                show()
                            }
                        } else {
                            listener.onFailure(error)
                        }
                    }
                    else -> listener.onFailure(error)
                }

            } })
    }

    /**
     * apply returns this host, not the onboarding screen. The caller adds the host, and the stored
     * screen appears when the host's view is created. Each factory call overwrites the stored
     * screen, so only the last one before view creation is shown.
     */
    override fun createUser(): Fragment = this.apply {
        fragment = OnBoardingFragment().apply {
            setOnBoardingNavigator(this@DigitalCredentialTemplateImpl)
        }
    }

    override fun createUserFlow(listener: DigitalCredentialFlowShowCredentialListener): Fragment = this.apply {
        fragment = OnBoardingFragment().apply {
            setOnBoardingNavigator(this@DigitalCredentialTemplateImpl)
        }
        // The cast holds because fragment was assigned an OnBoardingFragment just above.
        fragment?.let { it as OnBoardingFragment }?.setDigitalCredentialFlowListener(listener)
    }

    override fun digitalCredential(): Fragment = this.apply {
        fragment = DigitalCredentialFragment.createFragmentWithData(false).apply {
            setDigitalCredentialNavigator(this@DigitalCredentialTemplateImpl)
        }
    }

    override fun userTerms(): Fragment = this.apply {
        fragment = TermsConditionContainerFragment.createFragmentDirect(false).apply {
            setTermsConditionNavigator(this@DigitalCredentialTemplateImpl)
        }
    }

    override fun userSettings(): Fragment = this.apply {
        fragment = ProfileFragment().apply {
            setProfileNavigator(this@DigitalCredentialTemplateImpl)
        }
    }

    /**
     * Unlike the factories above, this returns the edit screen itself rather than the host, so the
     * edit screen gets neither the host's container nor its lifecycle hooks.
     */
    override fun gotoEditProfile(shouldAvoidBack: Boolean): Fragment = EditProfileFragment.createFragmentWithData(shouldAvoidBack).apply {
            setEditProfileNavigator(this@DigitalCredentialTemplateImpl)
    }

    /**
     * Returned bare, with no navigator attached.
     */
    override fun infoVersions(): Fragment = InfoVersionFragment()

    /**
     * Navigation goes through parentFragmentManager, so the new screen takes the
     * R.id.content_fragment slot that the parent manager resolves, not this host's child
     * container. Back returns to whatever occupied that slot before.
     */
    override fun goToTermsAndConditions() {
        TermsConditionContainerFragment.createFragmentWithData(false).apply {
            setTermsConditionNavigator(this@DigitalCredentialTemplateImpl)
        }.run {
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack("TEST").commit()
        }
    }

    override fun goToPrivacy() {
        TermsWebFragment().run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToProfile() {
        ProfileFragment().apply {
            this.setProfileNavigator(this@DigitalCredentialTemplateImpl)
        }.run {
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack("PROF").commit()
        }
    }

    override fun onUserSupportNavigation() {
        UserSupportFragment().run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToUserSupport() {
        UserSupportFragment().run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()

            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToEditProfile() {
        EditProfileFragment().run {
            this.setEditProfileNavigator(this@DigitalCredentialTemplateImpl)

            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToSettingSelector() {
        SettingSelectionFragment().run {
            this.setNavigator(this@DigitalCredentialTemplateImpl)
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack("SELECTOR").commit()
        }
    }

    override fun goToGdprCancel() {
        GdprCancelFragment().run {
            this.setGdprCancelNavigator(this@DigitalCredentialTemplateImpl)
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack("GDPR").commit()
        }
    }

    /**
     * add rather than replace keeps the screen underneath, along with its view, in place; back
     * removes only this overlay. This variant sets no navigator, while goToCredentialDetails does.
     */
    override fun goToCredentialsDetails() {
        CredentialDetailFragment().run {
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().add(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    /**
     * Uses replace without a back stack entry, so pressing back does not return to onboarding.
     * commit only schedules the transaction, so the navigator set afterwards is already in place
     * before the new screen's view is built. The tag is what endCompleteProfile looks up on the
     * parent manager.
     */
    override fun onBoardingUserCreate() {
        DigitalCredentialFragment.createFragmentWithData(false).run {
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this,"DigitalCredentialFragment_TAG_Name").commit()

            this.setNavigator(this@DigitalCredentialTemplateImpl)
        }
    }

    /**
     * Exactly three entries are popped, whatever this flow pushed. popBackStack only queues the
     * pops, so the lookup and reloadData below run before those pops take effect.
     */
    override fun endCompleteProfile(isFromConfigScreen: Boolean) {
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
        // This local shadows the fragment property. The lookup is by the tag given in
        // onViewCreated on the child manager, or in onBoardingUserCreate on the parent manager.
        val fragment = childFragmentManager.findFragmentByTag("DigitalCredentialFragment_TAG_Name") as? DigitalCredentialFragment
                ?: parentFragmentManager.findFragmentByTag("DigitalCredentialFragment_TAG_Name")
        if (fragment is DigitalCredentialFragment) {
            fragment.reloadData()
        }
    }

    override fun goToTerms() {
        TermsWebFragment().run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    /**
     * Same three queued pops as endCompleteProfile. A credential screen placed by
     * onBoardingUserCreate lives on the parent manager and so is not found by the lookup below.
     */
    override fun gdprCancelFinished() {
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()

        // Looks only on the child manager, by the tag set in onViewCreated.
        val fragment = childFragmentManager.findFragmentByTag("DigitalCredentialFragment_TAG_Name")
        if (fragment is DigitalCredentialFragment) {
            fragment.reloadData()
        }
    }

    override fun goToTermsAndConditionsFromProfile() {
        // Passes true to the same factory that goToTermsAndConditions calls with false; both go
        // onto the back stack without a name.
        TermsConditionContainerFragment.createFragmentWithData(true).run {
            this.setTermsConditionNavigator(this@DigitalCredentialTemplateImpl)
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().replace(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToCredentialDetails() {
        CredentialDetailFragment().run {
            this.setCredentialDetailNavigator(this@DigitalCredentialTemplateImpl)
            // add keeps the screen underneath alive. Because a navigator is set here, the detail
            // screen can call back into this host.
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().add(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToBannerWebView(url: String) {
        // The url reaches the screen only through newInstance, which is called on a fresh
        // instance. The result is overlaid with add, so the screen underneath is kept.
        BannerWebFragment().newInstance(url).run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().add(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToCredentialDetailsWeb(url: String) {
        DetailsWebFragment().newInstance(url).run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().add(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    override fun goToInfoVersions() {
        // Overlaid with add and a back stack entry, like the web screens above, so back removes
        // only this screen.
        InfoVersionFragment().run {
            this@DigitalCredentialTemplateImpl.childFragmentManager.beginTransaction().attach(this).commit()
            this@DigitalCredentialTemplateImpl.parentFragmentManager.beginTransaction().add(R.id.content_fragment,this).addToBackStack(null).commit()
        }
    }

    private fun backToStart() {
        this.parentFragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
