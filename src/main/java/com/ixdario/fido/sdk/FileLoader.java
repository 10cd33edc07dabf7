package com.ixdario.fido.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads a request's content into a file. A request that already is a local file
 * ({@link FileResource}) gives that file itself.
 */
public class FileLoader implements ResultLoader {
    /**
     * Where downloads go; null saves each to a new temporary file.
     */
    public final File target;

    public FileLoader() {
        this(null);
    }

    public FileLoader(File target) {
        this.target = target;
    }

    @Override
    public Object load(BaseUriRequest request) throws Throwable {
        if (request instanceof FileResource) {
            return ((FileResource) request).getFile();
        }
        File file = target != null ? target : File.createTempFile("download", ".tmp");
        InputStream in = request.getInputStream();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
