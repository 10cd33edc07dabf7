package com.ixdario.fido.sdk;

/**
 * The reply channel of one call from a web page into a native plugin. A plugin may keep one to
 * answer the page later.
 */
public class CallbackContext {
}
