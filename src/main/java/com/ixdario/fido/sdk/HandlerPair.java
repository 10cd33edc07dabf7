/*
 * Pairs a handler of a BaseHandler subtype with a payload of any type.
 */
package com.ixdario.fido.sdk;

public interface HandlerPair<H extends BaseHandler, B> {
    H getHandler();

    B getPayload();
}
