/*
 * Drives start-up and sign-in from the launcher: Device.launch with optional intent extras, the
 * pre-login screens, the IdP choice, the sign-in page, onboarding and session errors. Seed data
 * changed through device.data before launch alters the IdP list or token lifetimes. server.reset,
 * log.clear and device.network set up the error and relaunch paths. The helpers shows and served
 * only check that texts or requests are present, so extra texts or requests never fail a test.
 */
package net.cyritro.campusdigital

import android.Manifest
import android.preference.PreferenceManager
import android.provider.Settings
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start and sign-in jobs, from the launcher: splash router, pre-login, IdP choice, login, user, onboarding, session, error screen. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Each test gets a new instance, so each starts with a fresh Device and server.
     */
    private val device = Device()
    /**
     * This is the log entry for the entity config fetch that comes before the IdP list.
     */
    private val config = "GET /campuspack-users/v3/api/entities/%3CENTITY_ID%3E/config 200"
    /**
     * shows checks each name is present, not their order.
     */
    private val idpList = arrayOf("Campus Norte", "Students", "Google")

    private fun text(id: Int) = device.app.getString(id)
    /**
     * This is a getter, so the resource strings are read again at each use.
     */
    private val preLoginSecond get() = arrayOf(text(R.string.pre_login_second_main_text), "Accede de nuevo con tu cuenta de Insurgentes", text(R.string.pre_login_second_button_text))

    private fun shows(vararg texts: String) {
        val screen = device.texts()
        for (t in texts) assertTrue("\"$t\" not on $screen", t in screen)
    }

    private fun served(vararg requests: String) {
        for (r in requests) assertTrue("$r not in ${device.server.log}", r in device.server.log)
    }

    /**
     * With the permission denied, the first launch still asks for it once and shows the welcome
     * screen. The second launch then goes to the second pre-login screen.
     */
    @Test
    fun firstRunAsksForNotificationsAndWelcomesThenALaterLaunchShowsPreLoginSecond() {
        device.allowPermissions = false
        device.launch()
        // Exactly one permission was requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), device.askedPermissions)
        shows("Te damos la bienvenida a Insurgentes", "Accede con tu cuenta de Insurgentes para obtener tu credencial digital.", text(R.string.pre_login_first_button_text))
        device.launch()
        shows(*preLoginSecond)
    }

    @Test
    fun logoutExtraShowsPreLoginSecondWithItsVersionsLinkAndLoginButton() {
        // LOGOUT is a plain string key, unlike the force-logout key taken from
        // SplashScreenActivity.
        device.launch { putExtra("LOGOUT", true) }
        shows(*preLoginSecond)
        device.click(text(R.string.title_info_ver))
        shows("APP -V2.0.1", "TCD -V6.4.0")
        device.back()
        device.click(text(R.string.pre_login_second_button_text))
        // The login button on the second pre-login screen fetches the config, and then the IdP
        // list appears.
        served(config)
        shows(*idpList)
    }

    @Test
    fun forceLogoutExtraGoesStraightToTheIdpCheck() {
        // With this extra, the launch skips the pre-login screens entirely.
        device.launch { putExtra(SplashScreenActivity.IS_FORCE_LOGOUT_KEY, true) }
        served(config)
        shows(*idpList)
    }

    @Test
    fun storedSessionGoesToTheIdpCheckOnTheNextLaunch() {
        device.signedIn("ana")
        // The log is cleared so served checks only requests made by this launch.
        device.server.log.clear()
        device.launch()
        served(config)
        // The app stays on the splash activity, which shows the IdP choice.
        assertEquals(SplashScreenActivity::class.java, device.top.javaClass)
        shows(*idpList)
    }

    @Test
    fun pushLaunchOpensTheMessagesTabAfterSignIn() {
        // A collapse_key equal to the package name makes this launch look like a tap on a push.
        device.launch { putExtra("collapse_key", device.app.packageName) }
        device.click(text(R.string.pre_login_first_button_text))
        device.click("Students")
        device.signIn("ana")
        // Home receives the flag that selects the messages tab.
        assertTrue(device.top.intent.getBooleanExtra("go_to_message_screen", false))
        shows("Library hours", "The central library opens until 22:00 during exams.")
    }

    @Test
    fun idpChoiceIsSavedAndHintsTheSignInPage() {
        device.launch()
        device.click(text(R.string.pre_login_first_button_text))
        shows(*idpList)
        device.click("Google")
        val prefs = PreferenceManager.getDefaultSharedPreferences(device.app)
        // Both the IdP key and its display name are saved in the default preferences.
        assertEquals("apikey-google", prefs.getString("idp_selected", null))
        assertEquals("Google", prefs.getString("idp_name", null))
        // Exactly one browser URL is opened, and its kc_idp_hint names the chosen provider.
        assertTrue(device.browserUrls.toString(), device.browserUrls.single().contains("kc_idp_hint=google"))
    }

    @Test
    fun singleIdpGoesStraightToItsSignInPage() {
        // With one IdP entry removed, no list is shown; "Students" is absent, yet its hint is in
        // the single browser URL.
        device.data { it.getAsJsonArray("entities")[0].asJsonObject.getAsJsonArray("idps").remove(1) }
        device.launch()
        device.click(text(R.string.pre_login_first_button_text))
        assertFalse(device.texts().contains("Students"))
        assertTrue(device.browserUrls.toString(), device.browserUrls.single().contains("kc_idp_hint=students"))
    }

    @Test
    fun signInExchangesTheCodeAndOpensHomeWithTheUsersNameAndPhoto() {
        device.signedIn("ana")
        // The log shows the authorize redirect, the code-for-token exchange and the user fetch.
        served("GET /auth/authorize 302", "POST /auth/token 200", "GET /campuspack-users/v3/api/users/me 200")
        assertEquals(HomeActivity::class.java, device.top.javaClass)
        assertEquals("Ana", device.top.intent.getStringExtra(SplashScreenActivity.USER_NAME))
        // The user's name and photo reach Home as intent extras set by the splash screen.
        assertEquals("https://static.campus.example/photos/a01001.png", device.top.intent.getStringExtra(SplashScreenActivity.USER_PHOTO))
        shows("Ana", "García López")
    }

    @Test
    fun cancelledSignInReturnsToPreLoginSecond() {
        device.launch()
        device.click(text(R.string.pre_login_first_button_text))
        device.click("Students")
        // Cancelling happens before any code is issued, so no token exchange may follow.
        device.cancelSignIn()
        assertFalse(device.server.log.toString(), device.server.log.any { it.startsWith("POST /auth/token") })
        shows(*preLoginSecond)
    }

    @Test
    fun signInRefusedByTheProviderOrAtTheCodeExchangeReturnsToPreLoginSecond() {
        device.launch()
        device.click(text(R.string.pre_login_first_button_text))
        device.click("Students")
        // An unknown user is refused by the provider, so no token exchange happens.
        device.signIn("nobody")
        assertFalse(device.server.log.toString(), device.server.log.any { it.startsWith("POST /auth/token") })
        shows(*preLoginSecond)
        // codeExpiresIn set to -1 makes every issued code already expired, so the exchange fails
        // with 400.
        device.data { it.getAsJsonObject("tokens").addProperty("codeExpiresIn", -1) }
        device.click(text(R.string.pre_login_second_button_text))
        device.click("Students")
        device.signIn("ana")
        served("POST /auth/token 400")
        shows(*preLoginSecond)
    }

    @Test
    fun noScreenLockShowsTheSettingsDialogThenPreLoginSecond() {
        // Without a screen lock, the sign-in page never opens; a dialog shows instead.
        device.screenLock(false)
        device.launch()
        device.click(text(R.string.pre_login_first_button_text))
        device.click("Students")
        assertTrue(device.browserUrls.isEmpty())
        shows(text(R.string.error_pass_code_authenticate_title), text(R.string.error_pass_code_authenticate_description))
        device.click(text(R.string.error_dialog_default_btn))
        // The dialog button sends the user to the system settings, and then the second pre-login
        // screen shows.
        assertEquals(Settings.ACTION_SETTINGS, device.outside.last().action)
        shows(*preLoginSecond)
    }

    @Test
    fun newUserGetsOnboardingAndBackLeavesItForPreLoginSecond() {
        device.signedIn("luis")
        // The user fetch succeeds, but a new user stays on splash for onboarding instead of
        // reaching Home.
        served("GET /campuspack-users/v3/api/users/me 200")
        assertEquals(SplashScreenActivity::class.java, device.top.javaClass)
        shows(text(R.string.onboarding_title), text(R.string.onboarding_btn))
        device.back()
        shows(*preLoginSecond)
    }

    @Test
    fun onboardingCreatesTheCredentialThenOpensHome() {
        device.signedIn("luis")
        device.click(text(R.string.onboarding_btn))
        // The onboarding button sends this status PUT before Home opens.
        served("PUT /campuspack-users/v3/api/users/me/status 200")
        assertEquals(HomeActivity::class.java, device.top.javaClass)
        assertEquals("Luis", device.top.intent.getStringExtra(SplashScreenActivity.USER_NAME))
    }

    /** Luis signs in with access tokens that always need a refresh (under a minute), then the app starts again. */
    private fun relaunchWithAnAgedSession(sessionEndedOnTheServer: Boolean, online: Boolean = true) {
        // The lifetime is changed before sign-in, so the stored session is already due for a
        // refresh at the next launch.
        device.data { it.getAsJsonObject("tokens").addProperty("accessExpiresIn", 30) }
        device.signedIn("luis")
        // reset clears the server's session, so the refresh fails. Otherwise only the log is
        // cleared, so served sees just the next launch's requests.
        if (sessionEndedOnTheServer) device.server.reset() else device.server.log.clear()
        // The network state is set before launch, so the offline case fails at start-up.
        device.network(online)
        device.launch()
    }

    @Test
    fun agedAccessTokenIsRefreshedAndTheEntityTokenFetchedBeforeTheIdpCheck() {
        relaunchWithAnAgedSession(sessionEndedOnTheServer = false)
        // The refresh, then the entity token, then the config fetch lead to the IdP list.
        served("POST /auth/token 200", "POST /campuspack-users/v3/api/entities/token 200", config)
        shows(*idpList)
    }

    @Test
    fun endedSessionShowsSessionExpiredAndLogsOutIntoAForcedRestart() {
        relaunchWithAnAgedSession(sessionEndedOnTheServer = true)
        // The refresh is rejected with 400 because the server no longer knows the session.
        served("POST /auth/token 400")
        shows(text(R.string.error_forceLogout_title), text(R.string.error_forceLogout_body))
        device.click(text(R.string.error_forceLogout_button_text))
        // The logout answers 401, yet the restart goes on to the config fetch and the IdP list.
        served("POST /campuspack-users/v3/api/logout 401", config)
        assertTrue(device.top.intent.getBooleanExtra(SplashScreenActivity.IS_FORCE_LOGOUT_KEY, false))
        shows(*idpList)
    }

    @Test
    fun withoutNetworkTheErrorScreenOffersVersionsAndRetry() {
        // Although the session ended, the offline launch shows the no-connection screen, not the
        // session-expired one.
        relaunchWithAnAgedSession(sessionEndedOnTheServer = true, online = false)
        shows(text(R.string.fragment_error_not_internet_connection_title), text(R.string.fragment_error_not_internet_connection_body))
        device.click(text(R.string.title_info_ver))
        shows("APP -V2.0.1")
        device.back()
        device.network(true)
        // Retry, with the network back, runs the logout and then the config fetch.
        device.click(text(R.string.fragment_error_button))
        served("POST /campuspack-users/v3/api/logout 401", config)
        shows(*idpList)
    }
}
