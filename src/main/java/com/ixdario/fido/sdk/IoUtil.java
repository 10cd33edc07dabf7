/*
 * Closes a Closeable while swallowing a null argument and IOException; any other exception still
 * propagates to the caller.
 */
package com.ixdario.fido.sdk;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具
 */
public class IoUtil {

    /**
     * 关闭流，null 与关闭时的异常都忽略
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // ignore
        }
    }
}
