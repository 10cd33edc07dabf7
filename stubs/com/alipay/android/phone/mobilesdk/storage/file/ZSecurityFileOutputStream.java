/*
 * Stand-in for the mPaaS storage SDK (not served): its "security" file output stream, which in the SDK encrypts with a
 * per-app key. Here it is a plain file stream (read back by ZSecurityFileInputStream).
 */
package com.alipay.android.phone.mobilesdk.storage.file;

import android.content.ContextWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ZSecurityFileOutputStream extends FileOutputStream {

    public ZSecurityFileOutputStream(File file, ContextWrapper context) throws FileNotFoundException {
        super(file);
    }
}
