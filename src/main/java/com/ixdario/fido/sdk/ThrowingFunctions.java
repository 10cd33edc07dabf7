package com.ixdario.fido.sdk;

/**
 * Represents a function from an {@code int} to a {@code double} that may throw {@code E}.
 */
@FunctionalInterface
public interface ThrowingFunctions<E extends Throwable> {
    /**
     * Returns 0.0 for every value.
     */
    ThrowingFunctions INSTANCE = SneakyFunctions::computeRaw;

    double applyAsDouble(int value) throws E;
}
