/*
 * Single-method callback handed to LogQueue, receiving an id string.
 */
package log.core;

public interface LogUploadCallback {
    void onUploaded(String id);
}
