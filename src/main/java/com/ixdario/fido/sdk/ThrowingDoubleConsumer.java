package com.ixdario.fido.sdk;

/**
 * Represents an operation on a {@code double} that may throw {@code E}.
 */
@FunctionalInterface
public interface ThrowingDoubleConsumer<E extends Throwable> {
    /**
     * Does nothing with the value.
     */
    ThrowingDoubleConsumer DEFAULT = DoubleConsumers::ignore;

    void accept(double value) throws E;
}
