/*
 * Stand-in for the mPaaS storage SDK (not served): its file output stream, a plain java.io.FileOutputStream.
 */
package com.alipay.android.phone.mobilesdk.storage.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ZFileOutputStream extends FileOutputStream {

    public ZFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public ZFileOutputStream(File file, boolean append) throws FileNotFoundException {
        super(file, append);
    }
}
