package com.ixdario.fido.sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Turns the content of a {@link BaseUriRequest} into the result type the caller asked for.
 */
public interface ResultLoader {
    Object load(BaseUriRequest request) throws Throwable;

    /**
     * File gets a {@link FileLoader}, byte[] the raw bytes, anything else the text in the
     * request's charset (UTF-8 when it has none).
     */
    static ResultLoader forType(Type type) {
        if (type == File.class) {
            return new FileLoader();
        }
        if (type == byte[].class) {
            return ResultLoader::readBytes;
        }
        return request -> {
            String charset = request.getCharset();
            return new String(readBytes(request), charset == null ? "UTF-8" : charset);
        };
    }

    static byte[] readBytes(BaseUriRequest request) throws Throwable {
        InputStream in = request.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
