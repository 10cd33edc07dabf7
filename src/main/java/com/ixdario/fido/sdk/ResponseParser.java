package com.ixdario.fido.sdk;

import java.lang.reflect.Type;

/**
 * Turns a reply's text into the result type of the request's callback.
 */
public interface ResponseParser {
    Object parse(Type resultType, String body) throws Throwable;
}
