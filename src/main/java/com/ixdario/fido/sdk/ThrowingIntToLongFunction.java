/*
 * Int-to-long function that may throw E; DEFAULT delegates to IntToLongDefaults.applyDefault.
 */
package com.ixdario.fido.sdk;

@FunctionalInterface
public interface ThrowingIntToLongFunction<E extends Throwable> {
    ThrowingIntToLongFunction DEFAULT = IntToLongDefaults::applyDefault;

    long applyAsLong(int i) throws E;
}
