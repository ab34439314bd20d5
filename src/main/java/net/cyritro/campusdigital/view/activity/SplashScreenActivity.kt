/*
 * Runs app startup: once notification permission is granted it reads launch flags from the intent,
 * checks the app version against the server, and then routes to pre-login screens, the
 * identity-provider check, login, onboarding or HomeActivity. Control passes onCreate, then
 * initData and initView, then checkVersion, then init, and from there through checkIdp, doLogin
 * and checkUserStatus, each step reporting through SDK listener callbacks. The intent flags,
 * userInfo and isSessionExpired are shared state read by later steps. navController and
 * hostFragment are set in initView and must exist before any navigation or fragment transaction
 * runs.
 */
package net.cyritro.campusdigital.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.GetEntityConfigError
import com.cyritro.digitalcredential.api.data.error.LoginError
import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.api.listeners.DigitalCredentialLoginListener
import com.cyritro.digitalcredential.api.listeners.DoLogoutListener
import com.cyritro.digitalcredential.api.listeners.GetCyritroTokenListener
import com.cyritro.digitalcredential.api.view.CredentialLoginActivity
import com.cyritro.digitalcredential.config.AuthStateManager
import com.cyritro.templatesdk.DigitalCredentialTemplate
import com.cyritro.templatesdk.listeners.CheckIdpsListener
import com.cyritro.templatesdk.listeners.LogoutListener
import com.cyritro.templatesdk.listeners.TemplateIdpListener
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.fragment.OnBoardingFragment
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.openid.appauth.AuthorizationException
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.listeners.CheckVersionListener
import net.cyritro.campusdigital.domain.method.CheckVersion
import net.cyritro.campusdigital.manager.ErrorFragmentManager
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.fragment.LoadingResponseFragmentDirections
import net.cyritro.campusdigital.view.fragment.prelogin.SplashFragmentToCheckIdp
import net.cyritro.campusdigital.view.fragment.splash.SplashFragmentDirections
import net.cyritro.campusdigital.view.utils.PermissionLauncher
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.UserInfoViewModel

/**
 * Implements the template SDK listener interfaces so the SDK's fragments can call back here, to
 * onIdpSelected, onBoardingUserCreate, onLogout and checkIdp.
 */
class SplashScreenActivity : BaseAppCompatActivity(), TemplateIdpListener, SplashFragmentToCheckIdp,
    OnBoardingFragment.OnBoardingNavigator, LogoutListener {

    /**
     * Assigned only in initView, which runs only after permission is granted; navigating before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var hostFragment: Fragment
    /**
     * Created lazily through the factory; first touched in checkUserStatus.
     */
    private val userInfViewModel: UserInfoViewModel by viewModels {
        UserInfoViewModel.UserInfViewModelFactory(application)
    }

    /**
     * Shared by every error path; success() is called after each step that completes.
     */
    private val errorFragmentManager = ErrorFragmentManager(supportFragmentManager, this)

    override fun getClassSimpleName() = SplashScreenActivity::class.simpleName
    private var isFromNotificationPush: Boolean = false
    private var isFromForceLogout: Boolean = false
    private var isFromLogout: Boolean = false
    /**
     * Set only when the token fetch fails; restartApp reads it to pass the force-logout flag to
     * the restarted activity.
     */
    private var isSessionExpired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the window this activity
        // creates.
        setTheme(R.style.splashScreen_after_init_app)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // Setup runs only when the callback reports true; otherwise the activity stays on its bare
        // layout with no navigation.
        PermissionLauncher.launchPermissionNotification(this) {
            if (it) {
                initData()
                initView()
            }
        }
    }

    private fun initView() {
        //get navController and navHost fragment
        hostFragment = supportFragmentManager.findFragmentById(SPLASH_SCREEN_CONTAINER_VIEW_ID)!!
        navController = (hostFragment as NavHostFragment).navController
        checkVersion()
        // Unregistered in onDestroy.
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private fun initData() {
        //Check if app was opened from push
        isFromNotificationPush =
            intent.extras?.getString(FIREBASE_NOTIFICATION_COLLAPSE_KEY) == packageName.toString()

        isFromForceLogout =
            intent.getBooleanExtra(IS_FORCE_LOGOUT_KEY, false)

        isFromLogout =
            intent.getBooleanExtra("LOGOUT", false)
    }

    /**
     * Sends the package id, platform and version; a response whose data entry, as text, contains
     * FORCE_UPDATE_KEY shows the update screen, and anything else continues to init.
     */
    fun checkVersion() {
        RetrofitApiUtil.checkVersion(
            this,
            "net.cyritro.campusdigital.uin",
            "android",
            "2.0.1",
            object : CheckVersionListener {
                override fun onCheckVersionSuccess(response: Map<String, Any>) {
                    if (response["data"].toString()
                            .contains(CheckVersion.FORCE_UPDATE_KEY)
                    ) {
                        showUpdateErrorFragment()
                    } else {
                        errorFragmentManager.success()
                        init()
                    }
                }

                override fun onCheckVersionFailure(error: CheckVersionError) {
                    // The error screen's button reruns checkVersion, so the user can retry any
                    // number of times.
                    toErrorFragment(false) {
                        checkVersion()
                    }
                }
            }
        )
    }


    //Check the logout flags or if it is first start
    private fun init() {
        // Branch order matters: a logout flag wins over force-logout, and only when neither is set
        // does the delayed first-start and auth check run.
        if (isFromLogout) {
            splashFragmentToPreLoginSecond()
        } else if (isFromForceLogout) {
            toLoadingResponseFragment()
            checkIdp()
        } else {
            // Runs after 1000 ms on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                when {
                    StorageHelper.isFirsTimeStartApp(this) -> {
                        navigationToPreLoginFirst()
                    }

                    else -> {
                        val authState = AuthStateManager.getInstance(this).current
                        val isAuthorized = authState.isAuthorized

                        // Example: authorized with no refresh needed goes to loading and checkIdp;
                        // authorized but needing a refresh falls through to the API key check.
                        if (isAuthorized && !authState.needsTokenRefresh) {
                            toLoadingResponseFragment()
                            checkIdp()
                        } else {
                            val apiKey = GetApiKey.getApikey(this)
                            // With no stored key the user goes to pre-login second; with a key, a
                            // token fetch decides.
                            if (apiKey.isNullOrEmpty()) {
                                splashFragmentToPreLoginSecond()
                            } else {
                                checkIfForceLogoutNeeded()
                            }
                        }
                    }
                }
            }, 1000)
        }
    }

    private fun checkIfForceLogoutNeeded() {
        // The !! relies on init having just seen a non-empty key.
        DigitalCredentialApi.create(GetApiKey.getApikey(this)!!, this)
            .getCyritroToken(object : GetCyritroTokenListener {
                override fun onFailure(error: CyritroTokenError) {
                    // Set before the login-required screen, whose button logs out and restarts;
                    // the restart then carries IS_FORCE_LOGOUT_KEY, so the next init goes straight
                    // to loading and checkIdp.
                    isSessionExpired = true
                    toErrorFragmentWithLoginRequired()
                }

                override fun onSuccess(cyritroToken: String) {
                    // We have a valid session, continue with the idp check
                    toLoadingResponseFragment()
                    checkIdp()
                }
            })
    }

    private fun showUpdateErrorFragment() {
        val model = ErrorFragmentModel(
            R.drawable.ic_force_update,
            false,
            getString(R.string.fragment_error_check_update_title),
            getString(R.string.fragment_error_check_update_body),
            null,
            getString(R.string.fragment_error_check_update_button),
            null,
            false,
            false,
            false
        )

        // The button opens this package's store details page through a market: URI.
        errorFragmentManager.toErrorFragmentWithModel(model, SPLASH_SCREEN_CONTAINER_VIEW_ID) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }

    // Check if entityConfig have an Idp
    override fun checkIdp() {
        // A config failure shows a retry screen; a true result opens provider selection; a false
        // result logs in with the returned key, where a null key throws at the !!.
        DigitalCredentialTemplate.checkIdp("<ENTITY_ID>", this,
            object : CheckIdpsListener {
                override fun onGetEntityConfigFailure(error: GetEntityConfigError) {
                    toErrorFragment(false) { checkIdp() }
                }

                override fun shouldShowIdpScreen(result: Boolean, apiKey: String?) {
                    errorFragmentManager.success()
                    if (result) {
                        //Go to select idp
                        selectIdp()
                    } else {
                        doLogin(apiKey!!)
                    }
                }
            })
    }

    private fun checkUserStatus() {

        // The observer is attached before getUser so the emitted result reaches it.
        lifeDataUser()
        userInfViewModel.getUser()
    }

    private fun toHomeActivity() {
        // Extras are read by HomeActivity; finish removes this activity so Back does not return to
        // the splash.
        Intent(this, HomeActivity::class.java).let {
            it.putExtra(USER_PHOTO, userInfo?.cardInfo?.photo)
            it.putExtra(USER_NAME, getGivenName())
            it.putExtra("go_to_message_screen", isFromNotificationPush)
            startActivity(it)
            finish()
        }
    }

    private fun getGivenName(): String? {
        // Returns an empty string rather than null when no name is available.
        return userInfo?.givenName ?: ""
    }

    private fun lifeDataUser() {

        userInfViewModel.userLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    errorFragmentManager.success()
                    userInfo = it.data as UserInfo
                    // Example: status 0 opens template onboarding; status 1, or any other value,
                    // goes home.
                    if (userInfo?.status != 0) {
                        toHomeActivity()
                    } else {
                        toTemplateOnBoarding()
                    }
                }

                Status.ERROR -> {
                    // LoginRequired errors get the login-required screen and other errors get the
                    // generic one; both retry by calling getUser again.
                    toErrorFragment(it.error is UserError.LoginRequired) {
                        userInfViewModel.getUser()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Written by the user observer and read by toHomeActivity.
     */
    private var userInfo: UserInfo? = null

    /**
     * When a template onboarding or provider-selection fragment is present, it is popped
     * synchronously, and the app then leaves the loading screen for pre-login second; otherwise
     * default Back handling applies.
     */
    override fun onBackPressed() {
        val onBoardingFragment =
            hostFragment.childFragmentManager.findFragmentByTag(TEMPLATE_ONBOARDING)
        val selectIdpFragment =
            hostFragment.childFragmentManager.findFragmentByTag(TEMPLATE_FRAGMENT_SELECT_ID)

        if (onBoardingFragment != null) {
            hostFragment.childFragmentManager.popBackStack()
            hostFragment.childFragmentManager.executePendingTransactions()
            loadingFragmentToPreLoginSecond()
        } else if (selectIdpFragment != null) {
            hostFragment.childFragmentManager.popBackStack()
            hostFragment.childFragmentManager.executePendingTransactions()
            loadingFragmentToPreLoginSecond()
        } else {
            super.onBackPressed()
        }
    }

    private fun toLoadingResponseFragment() {
        val direction =
            SplashFragmentDirections.actionSplashFragmentToLoadingResponseFragment()
        navController.navigate(direction)
    }

    /**
     * Replaces the nav host's content through its child manager; the tag lets onBackPressed find
     * it, and the back-stack entry lets the pop restore the previous content.
     */
    private fun selectIdp() {
        val selectIdp: Fragment = DigitalCredentialTemplate.selectIdp(this)

        //Navigation from fragment template idp to java navigation
        hostFragment.childFragmentManager
            .beginTransaction()
            .replace(SPLASH_SCREEN_CONTAINER_VIEW_ID, selectIdp, TEMPLATE_FRAGMENT_SELECT_ID)
            .addToBackStack(null)
            .commit()
        // Runs the transaction now rather than later.
        hostFragment.childFragmentManager.executePendingTransactions()
    }


    // Sequence Navigation. Go to pre login first
    fun navigationToPreLoginFirst() {
        // Records the first start before navigating, so later launches skip this screen.
        StorageHelper.firsTimeStartApp(this)
        val request =
            SplashFragmentDirections.actionSplashFragmentToPreLoginFirstFragment(null, null)
        navController.navigate(request)
    }

    //Sequence Navigation. Go to pre login second
    private fun splashFragmentToPreLoginSecond() {
        val request =
            SplashFragmentDirections.actionSplashFragmentToPreLoginSecondFragment()
        navController.navigate(request)
    }

    //Sequence Navigation. Go from loading response fragment to prelogin second Fragment
    private fun loadingFragmentToPreLoginSecond() {
        // Navigates only from the destination labelled loading_response_fragment; from any other
        // destination nothing happens, which avoids using an action that destination lacks, since
        // that would throw.
        val destination = navController.currentDestination?.label.toString()

        if (destination == "loading_response_fragment") {
            val request =
                LoadingResponseFragmentDirections.actionLoadingResponseFragmentToPreLoginSecondFragment()
            navController.navigate(request)
        }
    }

    private fun doLogin(apiKey: String) {
        //set apiKey
        GetApiKey.setApiKey(apiKey, this)
        DigitalCredentialTemplate
            .create(apiKey, this, this)
            .doLogin(object : DigitalCredentialLoginListener {
                override fun onFailure(error: LoginError) {
                    // A user-cancelled OAuth flow returns to pre-login, and other OAuth errors do
                    // nothing; a passcode requirement returns to pre-login; every other error
                    // shows the login-required screen.
                    when (error) {
                        is LoginError.OauthError -> {

                            if (error.body == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.message) {
                                loadingFragmentToPreLoginSecond()
                            }
                        }

                        is LoginError.PassCodeRequiredError -> {
                            loadingFragmentToPreLoginSecond()
                        }

                        is LoginError.UnknownError -> {
                            toErrorFragmentWithLoginRequired()
                        }

                        else -> {
                            toErrorFragmentWithLoginRequired()
                        }
                    }
                }

                // After login succeeds, the user record decides between onboarding and home.
                override fun onSuccess(response: Map<String, Any?>) {
                    errorFragmentManager.success()
                    checkUserStatus()
                }

            })
    }


    /**
     * Called by the template's provider-selection fragment.
     */
    override fun onIdpSelected(apiKey: String) {
        doLogin(apiKey)
    }


    @SuppressLint("CommitTransaction")
    private fun toTemplateOnBoarding() {
        val onBoardingFragment = OnBoardingFragment()
        hostFragment.childFragmentManager.beginTransaction()
            .replace(
                SPLASH_SCREEN_CONTAINER_VIEW_ID,
                onBoardingFragment,
                TEMPLATE_ONBOARDING
            )
            .addToBackStack(null)
            .commit()

        // Applied immediately so onBackPressed can find the fragment by its tag.
        hostFragment.childFragmentManager.executePendingTransactions()
    }

    /**
     * Onboarding completion is the only route home that skips the status check.
     */
    override fun onBoardingUserCreate() {
        toHomeActivity()
    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        super.onDestroy()
    }

    /**
     * Both screens run tryAgain from their button; only the screen type differs.
     */
    private fun toErrorFragment(isLoginRequired: Boolean, tryAgain: () -> Unit) {
        if (isLoginRequired) {
            errorFragmentManager.toErrorFragmentLoginRequired(SPLASH_SCREEN_CONTAINER_VIEW_ID) {
                tryAgain()
            }
        } else {
            errorFragmentManager.toErrorFragmentWithModel(null, SPLASH_SCREEN_CONTAINER_VIEW_ID) {
                tryAgain()
            }
        }
    }

    /**
     * Unlike toErrorFragment, this screen's button logs out instead of retrying.
     */
    fun toErrorFragmentWithLoginRequired() {
        errorFragmentManager.toErrorFragmentLoginRequired(SPLASH_SCREEN_CONTAINER_VIEW_ID) {
            doLogOut()
        }
    }

    private fun doLogOut() {
        val apiKey = DigitalCredentialApi.apiKey

        // Success and failure both restart, so the user is never left on this screen after logout.
        DigitalCredentialApi.create(apiKey, this).doLogout(object : DoLogoutListener {
            override fun onLogoutSuccess() {
                restartApp()
            }

            override fun onLogoutFailure(error: LogoutError) {
                restartApp()
            }
        })
    }

    /**
     * Only the force-logout flag is carried over, so logout and push flags reset to defaults in
     * the new instance.
     */
    private fun restartApp() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        if (isSessionExpired) {
            intent.putExtra(IS_FORCE_LOGOUT_KEY, true)
        }
        finish()
        startActivity(intent)
    }

    /**
     * A failed logout leaves the current screen in place.
     */
    override fun onLogout(success: Boolean) {
        if (success) {
            restartApp()
        }
    }

    override fun goToUserSupport() {
        //Unused function
    }

    /**
     * Watches every activity in the app; only CredentialLoginActivity matters here, and if it
     * closes without an authorized state, the user returns to pre-login second, which only works
     * from the loading destination.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            val authState = AuthStateManager.getInstance(activity).current
            val isAuthorized = authState.isAuthorized
            if (activity is CredentialLoginActivity) {
                if (!isAuthorized) {
                    loadingFragmentToPreLoginSecond()
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
    }

    companion object {
        /**
         * Used both to find the nav host and as the container for template and error fragments.
         */
        private val SPLASH_SCREEN_CONTAINER_VIEW_ID = R.id.splash_activity_nav_host
        private const val TEMPLATE_FRAGMENT_SELECT_ID = "template_fragment_select_id"
        private const val TEMPLATE_ONBOARDING = "template_onBoarding"
        private const val FIREBASE_NOTIFICATION_COLLAPSE_KEY = "collapse_key"
        /**
         * Public keys shared with other screens; IS_FORCE_LOGOUT_KEY is read back by initData on
         * restart.
         */
        const val USER_NAME = "user_name"
        const val USER_PHOTO = "user_photo"
        const val IS_FORCE_LOGOUT_KEY = "is_force_logout_key"
    }
}
