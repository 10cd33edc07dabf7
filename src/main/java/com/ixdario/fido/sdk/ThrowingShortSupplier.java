/*
 * Supplier of a primitive short whose getter may throw E.
 */
package com.ixdario.fido.sdk;

@FunctionalInterface
public interface ThrowingShortSupplier<E extends Throwable> {
    short getAsShort() throws E;
}
