// Stand-in for an internal of the vendor mobile-keys SDK (not in the tree): the backend the SDK
// talks to. The vendor's server is out of reach; the project's setting, the system property
// standin.url, points the SDK at the server on this machine. The run/test plays the device side
// through OrigoDeviceSimulator.
package com.selbevia.origo.api.tsm;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class OrigoEnvironment {
    private OrigoEnvironment() {
    }

    /** No pins: the pins of the vendor's server do not apply to the server that stands in for it. */
    public static CertificatePinner getCertificatePinner() {
        return CertificatePinner.DEFAULT;
    }

    public static Request.Builder getHttpRequest(String path) {
        HttpUrl base = HttpUrl.get(System.getProperty("standin.url", "https://localhost/"));
        HttpUrl url = base.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("Not a valid path: " + path);
        }
        return new Request.Builder().url(url);
    }
}
