package com.selbevia.origo.network.tls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DelegatingHostnameVerifier implements HostnameVerifier {

    public static final DelegatingHostnameVerifier INSTANCE = new DelegatingHostnameVerifier();

    public DelegatingHostnameVerifier() {

    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {

        // The hostname must be the backend's, and the session's certificate must be issued for it.
        return TlsSupport.verifyHostname(hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
