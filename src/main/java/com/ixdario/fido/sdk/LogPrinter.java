package com.ixdario.fido.sdk;

/**
 * Where {@link VolleyHttpClient} writes its log lines.
 */
public interface LogPrinter {
    void print(String tag, String message);
}
