package com.cyritro.digitalcredential.config;

import android.content.Context;
import android.content.SharedPreferences;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the sign-in session (AppAuth's AuthState) in shared preferences. One instance is shared
 * while it is in use, so every caller of getCurrent() sees the same AuthState object; a refresh
 * that updates that object and is then passed to replace() is seen by all of them.
 */
public class AuthStateManager {

    private static final String TAG = "AuthStateManager";
    private static final String STORE_NAME = "AuthState";
    private static final String KEY_STATE = "state";

    private static WeakReference<AuthStateManager> sInstance = new WeakReference<>(null);

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final ReentrantLock mPrefsLock = new ReentrantLock();
    private AuthState mCurrentAuthState;

    private AuthStateManager(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AuthStateManager getInstance(Context context) {
        AuthStateManager manager = sInstance.get();
        // A new application (a restart in the same process) gets its own manager.
        if (manager == null || manager.mContext != context.getApplicationContext()) {
            manager = new AuthStateManager(context);
            sInstance = new WeakReference<>(manager);
        }
        return manager;
    }

    /**
     * The stored session, read from the preferences on first use; an empty AuthState when there is
     * none.
     */
    public synchronized AuthState getCurrent() {
        if (mCurrentAuthState == null) {
            mCurrentAuthState = readState();
        }
        return mCurrentAuthState;
    }

    public synchronized AuthState replace(AuthState state) {
        writeState(state);
        mCurrentAuthState = state;
        return state;
    }

    public synchronized AuthState updateAfterAuthorization(AuthorizationResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }

    public synchronized AuthState updateAfterTokenResponse(TokenResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        current.update(response, ex);
        return replace(current);
    }

    public synchronized AuthState updateAfterRegistration(RegistrationResponse response, AuthorizationException ex) {
        AuthState current = getCurrent();
        // A failed registration leaves the state as it was.
        if (ex != null) {
            return current;
        }
        current.update(response);
        return replace(current);
    }

    private AuthState readState() {
        mPrefsLock.lock();
        try {
            String stored = mPrefs.getString(KEY_STATE, null);
            if (stored == null) {
                return new AuthState();
            }
            try {
                return AuthState.jsonDeserialize(stored);
            } catch (JSONException ex) {
                LogCat.log(LogCat.LogType.W, TAG, "Failed to deserialize stored auth state - discarding");
                return new AuthState();
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    private void writeState(AuthState state) {
        mPrefsLock.lock();
        try {
            SharedPreferences.Editor editor = mPrefs.edit();
            if (state == null) {
                editor.remove(KEY_STATE);
            } else {
                editor.putString(KEY_STATE, state.jsonSerializeString());
            }
            if (!editor.commit()) {
                throw new IllegalStateException("Failed to write state to shared prefs");
            }
        } finally {
            mPrefsLock.unlock();
        }
    }
}
