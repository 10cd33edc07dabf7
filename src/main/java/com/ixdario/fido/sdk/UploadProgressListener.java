package com.ixdario.fido.sdk;

/**
 * Upload progress in percent, from 0 to 100.
 */
public interface UploadProgressListener {
    void onProgress(float progress);
}
