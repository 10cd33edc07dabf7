/*
 * Opens a resource for the web view by its address. openForRead picks a source from the form of
 * the address, checking the asset prefix first, then file or no scheme, then content, then
 * http(s). It returns the stream with a MIME type and a length. The MIME type comes from the
 * source when it gives one, otherwise from the file extension through mimeTypeOf. Any other
 * address throws FileNotFoundException. The caller owns the returned stream and must close it.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * WebView 资源读取：地址映射与按地址打开资源（asset、本地文件、content 与网络地址）
 */
public class ResourceApi {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * 打开的资源：地址、数据流、MIME 类型与长度（未知为 -1）
     */
    public static class OpenForReadResult {
        public final Uri uri;
        public final InputStream inputStream;
        public final String mimeType;
        /**
         * The length is -1 for assets and content. For files it is the file size, and for http it
         * is the Content-Length, which is also -1 when the server sends none.
         */
        public final long length;

        OpenForReadResult(Uri uri, InputStream stream, String mimeType, long length) {
            this.uri = uri;
            this.inputStream = stream;
            this.mimeType = mimeType;
            this.length = length;
        }
    }

    /**
     * 资源地址映射：返回实际读取的地址，没有映射的地址原样返回
     */
    public static String remapUrl(String url) {
        return url;
    }

    /**
     * 按地址打开资源
     *
     * @throws FileNotFoundException 资源不存在
     * @throws IOException           读取失败
     */
    public static OpenForReadResult openForRead(Context context, String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new FileNotFoundException("empty url");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // This is checked before the scheme because asset addresses also use file: and would
        // otherwise be read as paths on disk.
        if (url.startsWith(ASSET_PREFIX)) {
            String assetPath = url.substring(ASSET_PREFIX.length());
            int query = assetPath.indexOf('?');
            if (query >= 0) {
                assetPath = assetPath.substring(0, query);
            }
            InputStream in = context.getAssets().open(assetPath);
            return new OpenForReadResult(uri, in, mimeTypeOf(assetPath), -1);
        }
        if ("file".equals(scheme) || scheme == null) {
            // An address with no scheme, such as /sdcard/a.html, is read as a path;
            // FileInputStream throws FileNotFoundException if the file is missing.
            File file = new File(uri.getPath() == null ? url : uri.getPath());
            return new OpenForReadResult(uri, new FileInputStream(file), mimeTypeOf(file.getName()), file.length());
        }
        if ("content".equals(scheme)) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(url);
            }
            String type = context.getContentResolver().getType(uri);
            return new OpenForReadResult(uri, in, type == null ? mimeTypeOf(uri.getPath()) : type, -1);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                connection.disconnect();
                throw new FileNotFoundException(url);
            }
            String type = connection.getContentType();
            // Parameters are cut off, so text/html; charset=utf-8 gives text/html.
            if (type != null && type.contains(";")) {
                type = type.substring(0, type.indexOf(';')).trim();
            }
            return new OpenForReadResult(uri, connection.getInputStream(), type == null ? mimeTypeOf(uri.getPath()) : type,
                    connection.getContentLength());
        }
        throw new FileNotFoundException("unsupported url: " + url);
    }

    private static String mimeTypeOf(String path) {
        if (path == null) {
            return "application/octet-stream";
        }
        int dot = path.lastIndexOf('.');
        // The extension is the part after the last dot, lower-cased: app.JS gives js, which is
        // answered directly. A path with no dot yields an empty extension.
        String ext = dot >= 0 ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
        if ("js".equals(ext)) {
            return "application/javascript";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // Extensions that MimeTypeMap does not know fall back to application/octet-stream.
        return type == null ? "application/octet-stream" : type;
    }
}
