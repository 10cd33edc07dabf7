/*
 * Stand-in for xUtils3 (not served): HTTP methods.
 */
package org.xutils.http;

public enum HttpMethod {
    GET("GET"), POST("POST");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    /**
     * Whether a request of this method carries a body.
     */
    public static boolean permitsRequestBody(HttpMethod method) {
        return method == POST;
    }

    @Override
    public String toString() {
        return value;
    }
}
