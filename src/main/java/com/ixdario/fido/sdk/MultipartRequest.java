/*
 * Volley request that builds the whole multipart/form-data body in memory. getBody writes every
 * text field, then every file part, then the closing delimiter, and returns the bytes for Volley
 * to send. Subclasses supply the content by overriding getFormFields and getFiles, and may
 * override onUploadProgress to watch file bytes being copied. The reply is decoded with the
 * charset that StringResponseRequest.charsetOf picks from the response headers and is passed to
 * the listener.
 */
package com.ixdario.fido.sdk;

import com.iflytek.mobilex.volley.AuthFailureError;
import com.iflytek.mobilex.volley.NetworkResponse;
import com.iflytek.mobilex.volley.Request;
import com.iflytek.mobilex.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data upload of form fields and files; the reply is read as text. The body uses
 * the boundary of the Content-Type header from getHeaders (DEFAULT_BOUNDARY when it has none).
 * onUploadProgress reports the bytes of the body made so far; the whole body is then sent.
 */
public class MultipartRequest extends Request<String> {
    public static final String DEFAULT_BOUNDARY = "--FidoSdkFormBoundary7MA4YWxkTrZu0gW";

    private final Response.Listener<String> listener;

    public MultipartRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Files by form field name; none by default.
     */
    public Map<String, List<File>> getFiles() {
        return Collections.emptyMap();
    }

    /**
     * Text fields by name; none by default.
     */
    public Map<String, String> getFormFields() {
        return Collections.emptyMap();
    }

    public void onUploadProgress(long progress, long total) {
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + DEFAULT_BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        String boundary = boundaryOf(getHeaders());
        Map<String, String> fields = getFormFields();
        Map<String, List<File>> files = getFiles();
        // total counts file bytes only, so field text and part headers are not part of progress;
        // files of 1000 and 3000 bytes give 4000.
        long total = 0;
        for (List<File> list : files.values()) {
            for (File file : list) {
                total += file.length();
            }
        }
        long done = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                // A null field value is written as an empty part, not as the word null.
                write(out, (field.getValue() == null ? "" : field.getValue()) + "\r\n");
            }
            // One 8192-byte buffer is reused for every file.
            byte[] buffer = new byte[8192];
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + file.getName() + "\"\r\n");
                    write(out, "Content-Type: application/octet-stream\r\n\r\n");
                    // try-with-resources closes each file even when a read fails.
                    try (InputStream in = new FileInputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Reported after each chunk; for one 10000-byte file progress usually
                            // goes 8192 then 10000, of a total of 10000.
                            onUploadProgress(done, total);
                        }
                    }
                    write(out, "\r\n");
                }
            }
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            throw new AuthFailureError("cannot read upload file: " + e.getMessage());
        }
        // A last report after the closing delimiter, made even with no files, as 0 of 0.
        onUploadProgress(total, total);
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, StringResponseRequest.charsetOf(response.headers)));
    }

    @Override
    protected void deliverResponse(String response) {
        // With a null listener the parsed reply is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // All header and field text is encoded as UTF-8.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private static String boundaryOf(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // The header name is matched ignoring case, and a null value is skipped.
                if (!"Content-Type".equalsIgnoreCase(header.getKey()) || header.getValue() == null) {
                    continue;
                }
                for (String part : header.getValue().split(";")) {
                    // Each parameter is split at its first '=' only; a header with boundary="abc"
                    // gives abc once the quotes are removed below.
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equalsIgnoreCase("boundary")) {
                        return pair[1].trim().replace("\"", "");
                    }
                }
            }
        }
        // Used when there are no headers or no Content-Type carries a boundary parameter.
        return DEFAULT_BOUNDARY;
    }
}
