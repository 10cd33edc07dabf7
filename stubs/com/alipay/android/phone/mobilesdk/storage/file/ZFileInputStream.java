/*
 * Stand-in for the mPaaS storage SDK (not served): its file input stream, a plain java.io.FileInputStream.
 */
package com.alipay.android.phone.mobilesdk.storage.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ZFileInputStream extends FileInputStream {

    public ZFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }
}
