package com.ixdario.fido.sdk;

/**
 * An operation on two objects that can be followed by another one.
 */
public interface ObjectBiConsumer {
    ObjectBiConsumer andThen(ObjectBiConsumer after);

    void accept(Object first, Object second);
}
