/*
 * Answers a request for a local file through the same interface as network requests: the uri,
 * minus any leading "file:", names the file, existence becomes a 200 or 404 response code, and
 * length and modification time come from the file system. Header, mime, charset and cached-body
 * queries return null or the caller's default, and the lifecycle hooks do nothing. One input
 * stream is opened on first use and reused until close.
 */
package com.ixdario.fido.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class FileResource extends BaseUriRequest {
    public InputStream stream;

    public FileResource(RequestParams requestParams, Type type) throws Throwable {
        super(requestParams, type);
    }

    @Override
    public int getResponseCode() throws IOException {
        return this.getFile().exists() ? 200 : 404;
    }

    @Override
    public long getExpiration() {
        return -1L;
    }

    @Override
    public long getLastModified() {
        return this.getFile().lastModified();
    }

    @Override
    public long getHeaderFieldLong(String name, long defaultValue) {
        return defaultValue;
    }

    @Override
    public String getHeaderField(String name) {
        return null;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return null;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public void prepare() throws Throwable {
    }

    @Override
    public void release() {
    }

    @Override
    public void flush() {
    }

    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public String getCharset() {
        return null;
    }

    @Override
    public Object getCachedBody() throws Throwable {
        return null;
    }

    @Override
    public Object getContent() throws Throwable {
        // A FileLoader receives the File itself; any other loader reads the content through this
        // request.
        return this.loader instanceof FileLoader ? this.getFile() : this.loader.load(this);
    }

    public final File getFile() {
        // Only the literal prefix is cut, so "file:/data/a.png" becomes "/data/a.png"; a new File
        // is built on each call, so existence and length are read fresh every time.
        String filePath = this.uri.startsWith("file:") ? this.uri.substring("file:".length()) : this.uri;
        return new File(filePath);
    }

    @Override
    public void close() throws IOException {
        IoUtil.closeQuietly(this.stream);
        // Clearing the field lets a later getInputStream open a new stream instead of returning
        // the closed one.
        this.stream = null;
    }

    @Override
    public long getContentLength() {
        return this.getFile().length();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (this.stream == null) {
            this.stream = new FileInputStream(this.getFile());
        }

        return this.stream;
    }

    @Override
    public String getContentEncoding() throws IOException {
        return null;
    }
}
