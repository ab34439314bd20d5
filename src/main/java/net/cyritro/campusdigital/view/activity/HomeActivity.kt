/*
 * Hosts the home screen. It picks a theme by API level, shows HomeActivityFragment in the
 * container view and takes the fragment's MessageController. While the stored Firebase token is
 * not marked as sent, each onCreate uploads it and observes the result. Success marks the token
 * sent; a login-required error opens the error screen. Logout goes through DigitalCredentialApi,
 * stops HID scanning and returns to SplashScreenActivity with an extra that says whether the
 * logout was forced. Error and loading fragments appear in the same container as the home
 * fragment.
 */
package net.cyritro.campusdigital.view.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.api.listeners.DoLogoutListener
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.MessageController
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.manager.ErrorFragmentManager
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.LoadingResponseFragment
import net.cyritro.campusdigital.view.fragment.home.HomeActivityFragment
import net.cyritro.campusdigital.view.fragment.message.MessageLiveDataObserve
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.viewmodel.SendFireBaseTokenViewModel
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel

/**
 * Hilt generates Hilt_HomeActivity on top of BaseAppCompatActivity, so the restart-on-recreation
 * and screen-view analytics apply here too.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity(), MessageLiveDataObserve.UpdateNumberNotViewMessages {
    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    companion object {
        /**
         * This single container holds the home fragment and also the error and loading fragments.
         */
        const val HOME_ACTIVITY_CONSTRAINT_VIEW_ID = R.id.home_activity_container_view
        private val TAG = HomeActivity::class.java.simpleName
    }

    var userName: String? = ""

    lateinit var homeActivityFragment: HomeActivityFragment

    /**
     * Read from homeActivityFragment in onCreate, just after its transaction is committed.
     */
    lateinit var messageController: MessageController

    var bottomBar: BottomBarView? = null

    var hasHID: Boolean = false

    private val updateCallsViewModel: UpdateCallsViewModel by viewModels()

    private val sendFireBaseTokenViewModel: SendFireBaseTokenViewModel by viewModels {
        SendFireBaseTokenViewModel.SendFireBaseTokenFactory(application)
    }

    private val errorFragmentManager = ErrorFragmentManager(supportFragmentManager, this)

    /**
     * Set by doLogout, and the callback below reads it when it goes to the login screen.
     */
    var isForceLogout: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the inflated layout uses
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTheme(R.style.StyleHome)
        } else {
            setTheme(R.style.StyleHomeLessApi30)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        sendFireBaseToken()

        userName = this.intent.getStringExtra("user_name")

        // A missing extra counts as false, so a normal launch opens the default screen.
        val isComeFromNotification =
            intent.getBooleanExtra("go_to_message_screen", false)
        homeActivityFragment = HomeActivityFragment.newInstance(isComeFromNotification)

        supportFragmentManager.beginTransaction()
            .replace(
                HOME_ACTIVITY_CONSTRAINT_VIEW_ID,
                homeActivityFragment
            ).commit()
        messageController = homeActivityFragment.messageController
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        updateCallsViewModel.needUpdateWidgetsDebts()
    }

    override fun getClassSimpleName(): String {
        return HomeActivity::class.java.simpleName
    }

    private fun sendFireBaseToken() {
        // The upload happens only while the token is not marked as sent. A successful upload sets
        // the flag, so later launches skip this.
        if (!StorageHelper.isSendFireBaseToken(this)) {
            // The observer is attached before the request is sent.
            liveSendFireBaseToken()
            sendFireBaseTokenViewModel.sendToken(
                StorageHelper.getFireBaseToken(this)
            )
        }
    }

    private fun liveSendFireBaseToken() {
        sendFireBaseTokenViewModel.sendTokenLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    StorageHelper.changeFireBaseTokenSendStatus(this, true)
                    errorFragmentManager.success()
                }

                Status.ERROR -> {
                    // Other errors are ignored and leave the flag unset, so the next onCreate
                    // tries the upload again.
                    if (it.error is SendFireBaseTokenError.LoginRequired) {
                        toErrorFragmentWithLoginRequired()
                    }
                }

                else -> {}
            }
        }

    }

    /**
     * When GetApiKey returns null, the method stores the flag and does nothing else: no logout
     * request and no navigation.
     */
    fun doLogout(isForceLogout: Boolean? = false) {
        val apikey = GetApiKey.getApikey(this)
        this.isForceLogout = isForceLogout
        apikey?.let { key ->
            DigitalCredentialApi
                .create(key, this)
                .doLogout(object : DoLogoutListener {
                    override fun onLogoutSuccess() {
                        accessHIDManager.stopScanning()
                        toLoginScreen(isForceLogout)
                    }

                    // A failed logout keeps the user on this screen and only logs the failure.
                    override fun onLogoutFailure(error: LogoutError) {
                        LogCat.log(LogCat.LogType.D, TAG, "Logout ko")

                    }
                })
        }
    }

    private val callBackUnRegisterEndPointHID = object : AccessHIDManager.UnregisterEndPointCallback {
        override fun onUnregisterEndPointSuccess() {
            toLoginScreen(isForceLogout)
        }

        override fun onUnregisterEndPointFailed() {
            toLoginScreen(isForceLogout)
            LogCat.log(LogCat.LogType.D, TAG, "UnregisterEndPoint ko")
        }

    }

    /**
     * Passing true adds is_force_logout_key=true. Passing false or null adds LOGOUT=true instead,
     * so the splash screen always receives exactly one of the two extras.
     */
    private fun toLoginScreen(isForceLogout: Boolean? = false) {
        val intent = Intent(this, SplashScreenActivity::class.java)
        if (isForceLogout == true) {
            intent.putExtra(
                "is_force_logout_key",
                true
            )
        } else {
            intent.putExtra(
                "LOGOUT",
                true
            )
        }

        startActivity(intent)
        // Finishing removes the home screen, so Back cannot return to it after logout.
        finish()
    }

    /**
     * Unlike toLoginScreen, this adds no logout extras.
     */
    fun toSplashScreen() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun toErrorFragment(errorFragmentModel: ErrorFragmentModel? = null, tryAgain: () -> Unit) {
        errorFragmentManager.toErrorFragmentWithModel(
            errorFragmentModel = errorFragmentModel,
            containerViewId = HOME_ACTIVITY_CONSTRAINT_VIEW_ID,
            tryAgain = { tryAgain() }
        )
    }

    /**
     * The retry action forces a logout, so on success the user lands on the splash screen with
     * is_force_logout_key set.
     */
    fun toErrorFragmentWithLoginRequired() {
        errorFragmentManager.toErrorFragmentLoginRequired(
            containerViewId = HOME_ACTIVITY_CONSTRAINT_VIEW_ID,
            tryAgain = {  doLogout(true)}
        )
    }

    fun errorFragmentSuccess() {
        errorFragmentManager.success()
    }

    /**
     * The loading fragment is added on top of the current content and pushed to the back stack, so
     * Back removes it.
     */
    fun toLoadingFragment() {
        val loadingResponseFragment = LoadingResponseFragment()

        supportFragmentManager.beginTransaction()
            .add(R.id.home_activity_container_view, loadingResponseFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun updateNumberMessage(number: Int) {
        homeActivityFragment.updateNumberMessage(number)
    }

    /**
     * Finishes this activity before starting a fresh SplashScreenActivity, with no extras.
     */
    fun restartApp() {
        finish()
        val intent = Intent(this, SplashScreenActivity::class.java)
        startActivity(intent)
    }

}
