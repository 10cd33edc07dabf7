/*
 * Stand-in for the mPaaS storage SDK (not served): its "security" file input stream, which in the SDK decrypts with a
 * per-app key. Here it is a plain file stream (the matching ZSecurityFileOutputStream writes plain text too).
 */
package com.alipay.android.phone.mobilesdk.storage.file;

import android.content.ContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ZSecurityFileInputStream extends FileInputStream {

    public ZSecurityFileInputStream(File file, ContextWrapper context) throws FileNotFoundException {
        super(file);
    }
}
