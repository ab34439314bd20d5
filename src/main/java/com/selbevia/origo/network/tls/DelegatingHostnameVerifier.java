package com.selbevia.origo.network.tls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class DelegatingHostnameVerifier implements HostnameVerifier {

    public static final DelegatingHostnameVerifier INSTANCE = new DelegatingHostnameVerifier();

    public DelegatingHostnameVerifier() {

    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {

        // The verdict depends only on the hostname; the session's certificates are not examined
        // here.
        return TlsSupport.verifyHostname(hostname);
    }
}
