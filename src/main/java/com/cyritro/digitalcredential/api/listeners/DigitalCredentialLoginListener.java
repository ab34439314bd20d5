package com.cyritro.digitalcredential.api.listeners;

import com.cyritro.digitalcredential.api.data.error.LoginError;

import java.util.Map;

/**
 * Receives the result of the login. On success the map holds the session's access token under
 * "accessToken".
 */
public interface DigitalCredentialLoginListener {
    void onSuccess(Map<String, Object> response);

    void onFailure(LoginError error);
}
