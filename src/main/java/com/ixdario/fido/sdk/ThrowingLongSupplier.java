package com.ixdario.fido.sdk;

/**
 * Represents a supplier of {@code long}-valued results that may throw {@code E}.
 */
@FunctionalInterface
public interface ThrowingLongSupplier<E extends Throwable> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    long getAsLong() throws E;
}
