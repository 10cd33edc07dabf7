/*
 * Helpers built around ThrowingFunction. invokeUnchecked runs compute and rethrows anything it
 * throws, checked exceptions included, without declaring or wrapping it. empty returns the shared
 * ThrowingFunction instance, cast to the requested type parameters.
 */
package com.ixdario.fido.sdk;

public final class SneakyThrowHelper<R, E extends Throwable> {

    static {
        ThrowingFunction instance = ThrowingFunction.INSTANCE;
    }

    public static Object invokeUnchecked(double d) {
        try {
            return compute(d);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static Object compute(double d) throws Throwable {
        return null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // Erasure turns this cast into a no-op, so the original throwable escapes unwrapped. The
        // declared return type lets callers write throw rethrow(e).
        throw (T) e;
    }

    public static <R, E extends Throwable> ThrowingFunction<R, E> empty() {
        return ThrowingFunction.INSTANCE;
    }
}
