/*
 * Passes each HTTP result, together with the listener given at construction, to
 * OrigoDataProvider.handleResponse.
 */
package com.selbevia.origo.network.provider;

import com.selbevia.origo.network.OrigoHttpClient;

import okhttp3.Response;

/**
 * Forwards HTTP results to the {@linkplain OrigoDataProvider}.
 */
final class OrigoDataProviderResponseHandler implements OrigoHttpClient.ResponseHandler {
    private final OrigoDataProvider.RequestListener delegate;

    public OrigoDataProviderResponseHandler(OrigoDataProvider.RequestListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(int statusCode, Response response, String message) {
        OrigoDataProvider.handleResponse(delegate, statusCode, response, message);

    }
}
