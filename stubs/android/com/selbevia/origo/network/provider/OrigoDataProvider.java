// Stand-in for an internal of the vendor mobile-keys SDK (not in the tree): hands a backend
// response on to the requester. The run/test plays the device side through OrigoDeviceSimulator.
package com.selbevia.origo.network.provider;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OrigoDataProvider {
    private OrigoDataProvider() {
    }

    public interface RequestListener {
        void onSuccess(int statusCode, String body);

        void onFailure(int statusCode, String message);
    }

    /** Reads and closes the response; a transport failure comes with statusCode -1 and no response. */
    static void handleResponse(RequestListener listener, int statusCode, Response response,
            String message) {
        if (response == null) {
            listener.onFailure(statusCode, message);
            return;
        }
        String body;
        try (Response closing = response) {
            ResponseBody responseBody = closing.body();
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            listener.onFailure(statusCode, e.getMessage());
            return;
        }
        if (response.isSuccessful()) {
            listener.onSuccess(statusCode, body);
        } else {
            listener.onFailure(statusCode, message);
        }
    }
}
