/*
 * Sends a request over HttpURLConnection and reads the whole reply into memory. performRequest
 * opens a connection whose timeout is the request's current retry timeout, applies the headers,
 * sets the method and writes any body. It then collects the status code, the first value of each
 * response header and the body, and disconnects. The order matters: headers, method and body must
 * all be set before getResponseCode, which is the call that actually sends the request.
 */
package com.iflytek.mobilex.volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于 HttpURLConnection 的 HttpStack
 */
public class HurlStack implements HttpStack {

    @Override
    public NetworkResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpURLConnection connection = openConnection(new URL(request.getUrl()), request);
        try {
            // The request's headers are copied first, and additionalHeaders overwrite any equal
            // key because putAll replaces entries; the copy leaves the request's own map
            // untouched.
            Map<String, String> headers = new HashMap<>(request.getHeaders());
            if (additionalHeaders != null) {
                headers.putAll(additionalHeaders);
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            setMethodAndBody(connection, request);
            int code = connection.getResponseCode();
            // HttpURLConnection returns -1 when no status can be read from the reply; turning it
            // into an IOException makes RequestQueue report a NetworkError.
            if (code == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // The null key holds the status line, so it is skipped. Only the first value of a
                // repeated header is kept, so two Set-Cookie lines become one entry.
                if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                    responseHeaders.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            // HEAD replies carry no body, so reading is skipped and an empty array is stored.
            byte[] data = request.getMethod() == Request.Method.HEAD ? new byte[0] : readBody(connection, code);
            return new NetworkResponse(code, data, responseHeaders);
        } finally {
            // Runs on success and on every exception; the body has already been copied into a byte
            // array, so the returned data stays usable after disconnect.
            connection.disconnect();
        }
    }

    protected HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // RequestQueue calls performRequest again for each retry, so each new connection picks up
        // the timeout the retry policy has already enlarged; connect and read both use it.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return connection;
    }

    private static void setMethodAndBody(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                writeBody(connection, request);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                writeBody(connection, request);
                break;
            case Request.Method.HEAD:
                connection.setRequestMethod("HEAD");
                break;
            case Request.Method.OPTIONS:
                connection.setRequestMethod("OPTIONS");
                break;
            case Request.Method.TRACE:
                connection.setRequestMethod("TRACE");
                break;
            case Request.Method.PATCH:
                // setRequestMethod in HttpURLConnection rejects PATCH, so it goes out as POST with
                // an override header. The server has to read that header to see PATCH.
                connection.setRequestMethod("POST");
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                writeBody(connection, request);
                break;
            // Any method code outside 0 to 7 fails here, before the request is sent.
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static void writeBody(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        byte[] body = request.getBody();
        // With a null body no output is opened and no Content-Type is set here, so a POST or PUT
        // without params goes out empty.
        if (body == null) {
            return;
        }
        connection.setDoOutput(true);
        // Headers were applied before this call, so a Content-Type from getHeaders or
        // additionalHeaders wins. The request's form type is used only when none was set.
        if (connection.getRequestProperty("Content-Type") == null) {
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
        }
        // Fixed-length mode sends Content-Length and streams the bytes without buffering them. It
        // has to be set before getOutputStream.
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private static byte[] readBody(HttpURLConnection connection, int code) throws IOException {
        InputStream in;
        // For error statuses such as 404, getInputStream throws, so the error stream is read
        // instead and the server's error body is kept.
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        // getErrorStream gives null when there is no error body; that case yields an empty array.
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Copies in 4 KB chunks until end of stream, so a large reply is held in memory at its
            // full size.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
