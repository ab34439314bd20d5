/*
 * Runs an OpenID Connect sign-in or sign-out through AppAuth inside an activity and reports the
 * outcome to static handlers before finishing. onCreate picks logout, which sends an end-session
 * request to the end-session URL of the IdpKey that mKey selects, or init. init leads through
 * initializeAppAuth (service configuration), initializeClient (client ID) and
 * initializeAuthRequest, which builds the request, warms the browser and calls checkRefresh to
 * either refresh the stored token or open the browser. onActivityResult takes the browser result
 * and exchanges the code for tokens. Static fields (handlers, mKey, newConfig) are shared by all
 * instances and must be set before launch.
 */
package com.cyritro.digitalcredential.api.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.cyritro.digitalcredential.api.data.IdpKey;
import com.cyritro.digitalcredential.api.listeners.InternalLoginHandler;
import com.cyritro.digitalcredential.api.listeners.InternalLogoutHandler;
import com.cyritro.digitalcredential.config.AuthStateManager;
import com.cyritro.digitalcredential.config.Configuration;
import com.cyritro.digitalcredential.config.EntityConfiguration;
import com.cyritro.digitalcredential.config.LogCat;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.ClientSecretPost;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.NoClientAuthentication;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

public class CredentialLoginActivity extends Activity {


    /**
     * Static callbacks, set through the setters before the activity starts; each outcome path
     * calls them without a null check, so the matching handler must be non-null.
     */
    private static InternalLoginHandler mInternalLoginHandler;
    private static InternalLogoutHandler mInternalLogoutHandler;
    /**
     * Gate that lets initializeAuthRequest start checkRefresh once; every path through init sets
     * it true.
     */
    private static boolean newConfig = false;
    private Context context;

    private static final String TAG = "CredentialLoginActivity";
    // configuration
    private Configuration mConfiguration;
    private EntityConfiguration mEntityConfiguration;

    /**
     * Selects the IdpKey whose alias becomes the kc_idp_hint and whose end-session URL is used for
     * logout; static, so it applies to every later instance.
     */
    private static String mKey;

    /**
     * Atomic because the ID is written from the executor or a network callback and read on the UI
     * thread in createAuthRequest.
     */
    private final AtomicReference<String> mClientId = new AtomicReference<>();
    private static final int RC_AUTH = 200;
    private AuthorizationService mAuthService;
    private AuthorizationService mAuthServiceLogout;


    /**
     * Single-thread executor, so queued tasks (browser warm-up, then doAuth) run one at a time in
     * submit order.
     */
    private ExecutorService mExecutor;

    private AuthStateManager mAuthStateManager;

    /**
     * Both are cleared when the authorization service is recreated; warmUpBrowser fills
     * mAuthIntent from mAuthRequest.
     */
    private final AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference<>();
    private final AtomicReference<CustomTabsIntent> mAuthIntent = new AtomicReference<>();

    private BrowserMatcher mBrowserMatcher = AnyBrowserMatcher.INSTANCE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;


        Bundle b = getIntent().getExtras();
        // getInt gives 0 for a missing key, so only an explicit LOGOUT of 1 signs out; no extras
        // or any other value starts the login flow.
        if (b != null && b.getInt("LOGOUT") == 1) {
            logout();
        } else {
            init();
        }
    }

    public static void setInternalLoginHandler(InternalLoginHandler internalLoginHandler) {
        mInternalLoginHandler = internalLoginHandler;
    }

    public static void setInternalLogoutHandler(InternalLogoutHandler internalLogoutHandler) {
        mInternalLogoutHandler = internalLogoutHandler;
    }

    public void logout() {
        mConfiguration = Configuration.getInstance(this.context);
        mEntityConfiguration = EntityConfiguration.Companion.getInstance(this.context);

        // Looked up before any request is built, since the end-session endpoint comes from this
        // IdpKey rather than from Configuration.
        IdpKey idp = mEntityConfiguration.getIdp(context, mKey);

        // Without an IdpKey for mKey there is no end-session URL, so no request starts; the
        // logout is reported as done and the activity closes.
        if (idp != null) {
            // Login endpoints are reused, with only the end-session endpoint taken from the
            // IdpKey.
            AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(
                    mConfiguration.getAuthEndpointUri(), /* auth endpoint */
                    mConfiguration.getTokenEndpointUri(), /* token endpoint */
                    mConfiguration.getRegistrationEndpointUri(), /* registration endpoint */
                    Uri.parse(idp.getEndSessionUrl())  /* end session endpoint */
            );
            // The ID token hint comes from the stored AuthState, and the post-logout redirect is
            // the same redirect URI used for login.
            net.openid.appauth.EndSessionRequest endSessionRequest = new net.openid.appauth.EndSessionRequest.Builder(serviceConfiguration)
                    .setIdTokenHint(AuthStateManager.getInstance(this.context).getCurrent().getIdToken()).setPostLogoutRedirectUri(mConfiguration.getRedirectUri()).build();
            mAuthServiceLogout = new AuthorizationService(this);
            // Request code 23 is matched in onActivityResult, which reports logout success and
            // finishes.
            startActivityForResult(mAuthServiceLogout.getEndSessionRequestIntent(endSessionRequest), 23);
        } else {
            mInternalLogoutHandler.onInternalLogoutSuccess();
            this.finish();
        }
    }

    private void init() {
        mExecutor = Executors.newSingleThreadExecutor();

        mAuthStateManager = AuthStateManager.getInstance(this);
        mConfiguration = Configuration.getInstance(this);
        mEntityConfiguration = EntityConfiguration.Companion.getInstance(this);

        // An invalid configuration returns here, so no request is started and the activity stays
        // open.
        if (!mConfiguration.isValid()) {
            return;
        }

        // Both branches set newConfig and call initializeAppAuth; a changed configuration also
        // replaces the stored state with an empty AuthState and accepts the new configuration
        // first.
        if (mConfiguration.hasConfigurationChanged()) {
            // discard any existing authorization state due to the change of configuration
            LogCat.log(LogCat.LogType.I, TAG, "Configuration change detected, discarding old state");
            mAuthStateManager.replace(new AuthState());
            mConfiguration.acceptConfiguration();
            newConfig = true;
            initializeAppAuth();

        } else {
            newConfig = true;
            initializeAppAuth();
        }

        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    private void initializeAppAuth() {
        LogCat.log(LogCat.LogType.I, TAG, "Initializing AppAuth");
        recreateAuthorizationService();

        // A service configuration already held in the stored AuthState is reused, so neither the
        // static endpoints nor discovery are consulted until that state is replaced.
        if (mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration() != null) {
            // configuration is already created, skip to client initialization
            LogCat.log(LogCat.LogType.I, TAG, "Auth config already established");
            initializeClient();
            return;
        }

        // if we are not using discovery, build the authorization service configuration directly
        // from the static configuration values.
        if (mConfiguration.getDiscoveryUri() == null) {
            LogCat.log(LogCat.LogType.I, TAG, "Creating auth config from res/raw/auth_config.json");
            // Built without an end-session endpoint; logout supplies its own configuration.
            AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                    mConfiguration.getAuthEndpointUri(),
                    mConfiguration.getTokenEndpointUri(),
                    mConfiguration.getRegistrationEndpointUri());
            mAuthStateManager.replace(new AuthState(config));

            initializeClient();
            return;
        }

        newConfig = true;

        LogCat.log(LogCat.LogType.I, TAG, "Retrieving OpenID discovery doc");
        // Asynchronous; handleConfigurationRetrievalResult continues the flow when the discovery
        // document arrives or fails.
        AuthorizationServiceConfiguration.fetchFromUrl(
                mConfiguration.getDiscoveryUri(),
                this::handleConfigurationRetrievalResult,
                mConfiguration.getConnectionBuilder());
    }

    private void initializeClient() {
        // Client ID sources in priority order: the static configured ID, the ID from a stored
        // registration response, then a new dynamic registration.
        if (mConfiguration.getClientId() != null) {
            LogCat.log(LogCat.LogType.I, TAG, "Using static client ID: " + mConfiguration.getClientId());
            // use a statically configured client ID
            mClientId.set(mConfiguration.getClientId());
            runOnUiThread(this::initializeAuthRequest);

            return;
        }

        RegistrationResponse lastResponse =
                mAuthStateManager.getCurrent().getLastRegistrationResponse();
        if (lastResponse != null) {
            LogCat.log(LogCat.LogType.I, TAG, "Using dynamic client ID: " + lastResponse.clientId);
            // already dynamically registered a client ID
            mClientId.set(lastResponse.clientId);
            runOnUiThread(this::initializeAuthRequest);
            return;
        }

        LogCat.log(LogCat.LogType.I, TAG, "Dynamically registering client");
        // dynamically register a client ID
        RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
                mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                Collections.singletonList(mConfiguration.getRedirectUri()))
                .setTokenEndpointAuthenticationMethod(ClientSecretBasic.NAME)
                .build();

        // handleRegistrationResponse continues the flow once the server answers.
        mAuthService.performRegistrationRequest(
                registrationRequest,
                this::handleRegistrationResponse);
    }

    private void handleRegistrationResponse(
            RegistrationResponse response,
            AuthorizationException ex) {
        // The registration result is stored even on failure; a failure then stops the flow with
        // the activity still open and no handler called.
        mAuthStateManager.updateAfterRegistration(response, ex);
        if (response == null) {
            LogCat.log(LogCat.LogType.I, TAG, "Failed to dynamically register client: " + ex);
            return;
        }

        LogCat.log(LogCat.LogType.I, TAG, "Dynamically registered client: " + response.clientId);
        mClientId.set(response.clientId);
        initializeAuthRequest();
    }

    private void handleConfigurationRetrievalResult(
            AuthorizationServiceConfiguration config,
            AuthorizationException ex) {
        // On failure the stored state is left unchanged and nothing further runs.
        if (config == null) {
            LogCat.log(LogCat.LogType.I, TAG, "Failed to retrieve discovery document: " + ex);
            return;
        }

        LogCat.log(LogCat.LogType.I, TAG, "Discovery document retrieved");
        mAuthStateManager.replace(new AuthState(config));
        // initializeClient runs on the executor and hands initializeAuthRequest back to the UI
        // thread through runOnUiThread.
        mExecutor.submit(this::initializeClient);
    }

    /**
     * Disposes any existing authorization service, creates a new one and clears the pending
     * auth request and custom tabs intent.
     */
    private void recreateAuthorizationService() {
        if (mAuthService != null) {
            LogCat.log(LogCat.LogType.I, TAG, "Discarding existing AuthService instance");
            mAuthService.dispose();
        }
        // Clearing the request and intent keeps a request or tab intent built for the previous
        // service from being reused.
        mAuthService = createAuthorizationService();
        mAuthRequest.set(null);
        mAuthIntent.set(null);
    }

    private AuthorizationService createAuthorizationService() {
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        builder.setBrowserMatcher(mBrowserMatcher);
        builder.setConnectionBuilder(mConfiguration.getConnectionBuilder());

        return new AuthorizationService(
                this,
                builder.build());
    }

    /**
     * Builds a code-flow request from the stored service configuration, mClientId and the
     * configured scope, storing it in mAuthRequest for warmUpBrowser and doAuth.
     */
    private void createAuthRequest(String loginHint) {
        LogCat.log(LogCat.LogType.I, TAG, "Creating auth request for login hint: " + loginHint);
        AuthorizationRequest.Builder authRequestBuilder =
                new AuthorizationRequest.Builder(
                        mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                        mClientId.get(),
                        ResponseTypeValues.CODE,
                        mConfiguration.getRedirectUri())
                        .setScope(mConfiguration.getScope());

        // prompt=login asks the server to show its login page on each attempt.
        authRequestBuilder.setPrompt("login");

        // The only caller passes an empty string, so in practice no login hint is added.
        if (!TextUtils.isEmpty(loginHint)) {
            authRequestBuilder.setLoginHint(loginHint);
        }

        String kcHintIdp = null;
        IdpKey idp = mEntityConfiguration.getIdp(context, mKey);

        // With no IdpKey for mKey, or an empty alias, no extra parameter is added; with alias
        // "corp" the request carries kc_idp_hint=corp.
        if (idp != null) {
            kcHintIdp = idp.getAlias();
        }

        if (!TextUtils.isEmpty(kcHintIdp)) {
            authRequestBuilder.setAdditionalParameters(java.util.Collections.singletonMap("kc_idp_hint", kcHintIdp));
        }

        mAuthRequest.set(authRequestBuilder.build());
    }

    void checkRefresh() {
        // A refresh is tried only when the stored state is authorized and the configuration is
        // unchanged; otherwise the browser flow starts.
        if (mAuthStateManager.getCurrent().isAuthorized() && !mConfiguration.hasConfigurationChanged()) {
            LogCat.log(LogCat.LogType.I, TAG, "Access token available");

            runOnUiThread(() -> refreshAccessToken());
        } else {
            startAuth();
        }
    }

    private void refreshAccessToken() {
        LogCat.log(LogCat.LogType.I, TAG, "Refreshing access token");
        performTokenRequest(
                mAuthStateManager.getCurrent().createTokenRefreshRequest(),
                this::handleAccessTokenResponse);
    }

    private void handleAccessTokenResponse(
            TokenResponse tokenResponse,
            AuthorizationException authException) {
        // The state is updated before the check, so a refresh that returns a new access token is
        // read back from the stored state here.
        mAuthStateManager.updateAfterTokenResponse(tokenResponse, authException);
        LogCat.log(LogCat.LogType.I, TAG, "handleAccessTokenResponse");
        if (mAuthStateManager.getCurrent() != null && mAuthStateManager.getCurrent().getAccessToken() != null) {

            LogCat.log(LogCat.LogType.I, TAG, "Access token refreshed");

            // On success the handler gets the token, the service is disposed and the activity
            // closes without a transition animation.
            mInternalLoginHandler.onInternalLoginSuccess(mAuthStateManager.getCurrent().getAccessToken());
            // destroy Activity
            mAuthService.dispose();
            this.finish();
            CredentialLoginActivity.this.overridePendingTransition(0, 0);
        } else {
            // Without an access token the whole setup in init runs again, which sets newConfig and
            // reaches checkRefresh once more.
            init();
        }
    }

    private void initializeAuthRequest() {
        // Must run before warmUpBrowser, whose task reads mAuthRequest.toUri().
        createAuthRequest("");

        warmUpBrowser();

        // Only newConfig triggers checkRefresh here. Both paths in init set it before
        // initializeAppAuth, and it is cleared so that each run checks once.
        if (newConfig) {
            newConfig = false;
            checkRefresh();
        }

    }

    /**
     * Turns the returned authorization code into a token request; the result goes to
     * handleCodeExchangeResponse.
     */
    private void exchangeAuthorizationCode(AuthorizationResponse authorizationResponse) {
        LogCat.log(LogCat.LogType.I, TAG, "RC_AUTH: Exchanging authorization code");
        performTokenRequest(
                authorizationResponse.createTokenExchangeRequest(),
                this::handleCodeExchangeResponse);
    }

    private void performTokenRequest(
            TokenRequest request,
            AuthorizationService.TokenResponseCallback callback) {
        LogCat.log(LogCat.LogType.D, TAG, "RC_AUTH: performTokenRequest");
        // The client secret, when the configuration has one, is sent in the token request body on
        // every exchange and refresh.
        String clientSecret = Configuration.getInstance(this).getClientSecret();
        // A configured secret selects ClientSecretPost; with a null secret the request carries no
        // client authentication.
        ClientAuthentication clientAuthentication = clientSecret != null ? new ClientSecretPost(clientSecret) : NoClientAuthentication.INSTANCE;

        mAuthService.performTokenRequest(
                request,
                clientAuthentication,
                callback);
    }

    private void handleCodeExchangeResponse(
            TokenResponse tokenResponse,
            AuthorizationException authException) {

        // Success is judged by isAuthorized on the updated state, not by tokenResponse directly.
        mAuthStateManager.updateAfterTokenResponse(tokenResponse, authException);
        // A failed code exchange reports failure and closes the activity.
        if (!mAuthStateManager.getCurrent().isAuthorized()) {
            // For an exception with error "invalid_grant" the message is "Login flow incomplete:
            // invalid_grant"; with no exception it ends in "unknown_error".
            final String message = "Login flow incomplete: " +
                    (authException != null ? authException.error : "unknown_error");

            runOnUiThread(() -> LogCat.log(LogCat.LogType.I, TAG, "RESULT_CANCELED: cancelled"));
            mInternalLoginHandler.onInternalLoginFailure(message);
            mAuthService.dispose();
            this.finish();
        } else {

            AuthState auth = mAuthStateManager.getCurrent();

            LogCat.log(LogCat.LogType.I, TAG, "Authorization code exchanged");

            mInternalLoginHandler.onInternalLoginSuccess(auth.getAccessToken());
            mAuthService.dispose();
            this.finish();
            CredentialLoginActivity.this.overridePendingTransition(0, 0);
        }
    }

    void startAuth() {
        // warmUpBrowser queued its task earlier on the same single thread, so mAuthIntent is
        // already set when doAuth runs.
        mExecutor.submit(this::doAuth);
        LogCat.log(LogCat.LogType.D, TAG, "startAuth");
    }


    private void doAuth() {
        // Runs on the executor thread; the custom tab intent from warm-up is passed so the
        // prepared tab is used.
        startActivityForResult(mAuthService.getAuthorizationRequestIntent(
                mAuthRequest.get(),
                mAuthIntent.get()),
                RC_AUTH);
    }

    private void warmUpBrowser() {
        mExecutor.execute(() -> {
            LogCat.log(LogCat.LogType.I, TAG, "WARMUP: Warming up browser instance for auth request");
            CustomTabsIntent.Builder intentBuilder =
                    mAuthService.createCustomTabsIntentBuilder(mAuthRequest.get().toUri());
            mAuthIntent.set(intentBuilder.build());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_AUTH) {
            LogCat.log(LogCat.LogType.D, TAG, "onActivityResult_RC_AUTH");

            AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);

            // Either a response or an exception is recorded in the stored state before the outcome
            // is decided.
            if (response != null || ex != null) {
                mAuthStateManager.updateAfterAuthorization(response, ex);
            }

            // A returned code leads to the token exchange; an exception without one reports
            // failure; with neither, only a log line is written and the activity stays open.
            if (response != null && response.authorizationCode != null) {
                // authorization code exchange is required
                mAuthStateManager.updateAfterAuthorization(response, ex);
                exchangeAuthorizationCode(response);
            } else if (ex != null) {

                LogCat.log(LogCat.LogType.I, TAG, "RC_AUTH: Authorization flow failed: " + ex.getMessage());

                // A user cancellation and every other error report failure and close the activity.
                if (TextUtils.equals(ex.getMessage(), AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.getMessage())) {
                    mInternalLoginHandler.onInternalLoginFailure(ex.getMessage());

                    if (mAuthService != null) {
                        mAuthService.dispose();
                    }
                    this.finish();

                } else {
                    mInternalLoginHandler.onInternalLoginFailure(ex.getMessage() != null ? ex.getMessage() : "Authorization flow failed: " + ex.error);

                    if (mAuthService != null) {
                        mAuthService.dispose();
                    }
                    this.finish();
                }

            } else {
                LogCat.log(LogCat.LogType.I, TAG, "RC_AUTH: No authorization state retained - reauthorization required");
            }
        } else if (requestCode == 23) {
            LogCat.log(LogCat.LogType.D, TAG, "LOGOUT: OK");

            if (this.mAuthServiceLogout != null) {
                this.mAuthServiceLogout.dispose();
            }

            mInternalLogoutHandler.onInternalLogoutSuccess();

            this.finish();
            CredentialLoginActivity.this.overridePendingTransition(0, 0);
        }

    }

    /**
     * Static, so the key set here is used by the next instance that is created.
     */
    public static void setKey(String key) {
        mKey = key;
    }


    /**
     * Disposes whichever services this instance created, covering paths that end without a handler
     * being called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mAuthService != null) {
            this.mAuthService.dispose();
        }
        if (this.mAuthServiceLogout != null) {
            this.mAuthServiceLogout.dispose();
        }
    }


}
