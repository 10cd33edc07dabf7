package com.ixdario.fido.sdk;

/**
 * Base type of the handlers that a {@link HandlerPair} couples with a payload.
 */
public abstract class BaseHandler {
}
