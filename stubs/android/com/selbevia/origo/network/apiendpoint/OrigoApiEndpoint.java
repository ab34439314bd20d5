// Stand-in for an internal of the vendor mobile-keys SDK (not in the tree): one backend request
// that OrigoHttpClient sends. The run/test plays the device side through OrigoDeviceSimulator.
package com.selbevia.origo.network.apiendpoint;

public final class OrigoApiEndpoint {
    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    private final String path;
    private final HttpMethod httpMethod;
    private final String body;
    private final String contentType;

    public OrigoApiEndpoint(String path, HttpMethod httpMethod, String body, String contentType) {
        this.path = path;
        this.httpMethod = httpMethod;
        this.body = body;
        this.contentType = contentType;
    }

    public String getPath() {
        return path;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }
}
