package com.ixdario.fido.sdk;

/**
 * Represents a function from a {@code double} to {@code R} that may throw {@code E}.
 */
@FunctionalInterface
public interface ThrowingFunction<R, E extends Throwable> {
    /**
     * Returns null for every value.
     */
    ThrowingFunction INSTANCE = SneakyThrowHelper::compute;

    R apply(double value) throws E;
}
