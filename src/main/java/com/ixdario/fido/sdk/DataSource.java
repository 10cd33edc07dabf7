/*
 * Closeable source whose content is read as raw bytes or as text.
 */
package com.ixdario.fido.sdk;

import java.io.Closeable;
import java.io.IOException;

public interface DataSource extends Closeable {
    byte[] readBytes() throws IOException;

    String readText() throws IOException;
}
