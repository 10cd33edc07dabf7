package com.ixdario.fido.sdk;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback: receives a result and returns R. The shield SDK delivers each of its
 * results through one of these, typed with the result model and {@link kotlin.Unit}; being a Kotlin
 * function type, it can be called as {@code callback(result)} from Kotlin.
 *
 * @param <P> the value handed to the callback
 * @param <R> what the callback returns, {@link kotlin.Unit} when it returns nothing
 */
public interface p20<P, R> extends Function1<P, R> {
    @Override
    R invoke(P p);
}
