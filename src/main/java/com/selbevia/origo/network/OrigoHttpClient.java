/*
 * Sends backend API requests asynchronously through one OkHttp client that is shared by a
 * process-wide singleton. send turns an endpoint's path, method, body and content type into an
 * OkHttp request, queues it, and reports the outcome to a ResponseHandler from OkHttp's callback.
 * The client is built on the first send and kept for later ones. Below Android M it uses
 * TlsSupport's socket factory, trust manager and hostname verifier; on newer platforms it uses
 * certificate pinning from OrigoEnvironment.
 */
package com.selbevia.origo.network;

import android.os.Build;

import com.selbevia.origo.api.tsm.OrigoEnvironment;
import com.selbevia.origo.logger.OrigoLogger;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;
import com.selbevia.origo.network.tls.TlsSupport;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;

public final class OrigoHttpClient {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile OrigoHttpClient instance = null;

    private OkHttpClient client;

    private Logger logger = OrigoLogger.getLoggerFactory().getLogger("verifiedBleOpeningTypes");

    /**
     * Gets the singleton client instance
     *
     * @return The single OrigoHttpClient instance.
     */
    public static OrigoHttpClient getInstance() {
        if (instance == null) {
            synchronized (OrigoHttpClient.class) {
                // This second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new OrigoHttpClient();
                }
            }
        }

        return instance;
    }

    private OkHttpClient getClient() {
        // The client is built on first use and returned as is on every later call.
        if (null == client) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Older platforms get a client with a custom socket factory, trust manager and hostname verifier
                client = createSslClient(TlsSupport.getSslSocketFactory());
            } else {
                // The timeouts are 6 s to connect, 5 s to read and 15 s to write, the same values
                // that createSslClient uses.
                client = new OkHttpClient().newBuilder()
                        .connectionPool(new ConnectionPool())
                        .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                        .readTimeout(5000L, TimeUnit.MILLISECONDS)
                        .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                        .certificatePinner(OrigoEnvironment.getCertificatePinner())
                        .build();
            }
        }

        return client;
    }

    /**
     * Performs a HTTP request to the specified backend endpoint, in an async manner.
     *
     * @param requestData     The request data
     * @param responseHandler The response handler for this async operation.
     */
    public final void send(OrigoApiEndpoint requestData, ResponseHandler responseHandler) {

        // The builder starts from what OrigoEnvironment supplies for the endpoint path, so
        // anything it sets stays on the request.
        Request.Builder request = OrigoEnvironment.getHttpRequest(requestData.getPath());

        RequestBody body = null;
        // Only a GET request with an empty body is sent without a body
        if ((requestData.getHttpMethod() != OrigoApiEndpoint.HttpMethod.GET)
                || (!requestData.getBody().isEmpty())) {
            // OkHttp's method() rejects a null body for methods such as POST, so every non-GET
            // request gets a body, even an empty one.
            body = RequestBody.create(requestData.getBody(),
                    MediaType.parse(requestData.getContentType()));
        }

        // The enum constant's name is used directly as the HTTP verb.
        request.method(requestData.getHttpMethod().name(), body);

        Request okRequest = request.build();

        getClient().newCall(okRequest).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // A transport failure is reported with status -1, a null response and the
                // exception's message.
                responseHandler.onResult(-1, null, e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) {
                // Every HTTP status, error codes included, arrives here, and the handler receives
                // the live Response, so it is the handler's job to read and close it.
                responseHandler.onResult(response.code(), response, response.message());
            }
        });
    }

    /**
     * The only caller is getClient on platforms older than M.
     */
    private static OkHttpClient createSslClient(SSLSocketFactory sslSocketFactory) {
        return new OkHttpClient().newBuilder()
                .connectionPool(new ConnectionPool())
                .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslSocketFactory, TlsSupport.INSTANCE.getTrustManager())
                .hostnameVerifier(TlsSupport.getHostnameVerifier())
                .build();
    }

    /**
     * Status -1 with a null response means the request never got an HTTP reply.
     */
    public interface ResponseHandler {
        void onResult(int statusCode, Response response, String message);
    }
}
