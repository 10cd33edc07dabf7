/*
 * Static helpers for ThrowingDoubleConsumer: composing two consumers, running both on one value,
 * and rethrowing any throwable unchanged without declaring it.
 */
package com.ixdario.fido.sdk;

import java.util.Objects;

public final class DoubleConsumers<E extends Throwable> {
    static {
        ThrowingDoubleConsumer peek = ThrowingDoubleConsumer.DEFAULT;
    }

    public static ThrowingDoubleConsumer compose(ThrowingDoubleConsumer first, ThrowingDoubleConsumer second) {
        // Only second is null-checked here; a null first is stored as given.
        Objects.requireNonNull(second);
        return new ComposedDoubleConsumer(first, second);
    }

    public static void acceptBoth(ThrowingDoubleConsumer first, ThrowingDoubleConsumer second, double value) throws Throwable {
        // First runs before second; if first throws, second is skipped.
        first.accept(value);
        second.accept(value);
    }

    public static void accept(double val) {
        RuntimeException rethrown;
        try {
            // ignore does nothing, so this call returns normally.
            ignore(val);
        } catch (Throwable thrown) {
            rethrown = sneakyThrow(thrown);
            // Never reached, since sneakyThrow always throws; the throw statement just satisfies
            // the compiler.
            throw rethrown;
        }
    }

    public static void acceptBothUnchecked(ThrowingDoubleConsumer first, ThrowingDoubleConsumer second, double value) {
        RuntimeException rethrown;
        try {
            acceptBoth(first, second, value);
        } catch (Throwable thrown) {
            rethrown = sneakyThrow(thrown);
            throw rethrown;
        }
    }

    public static <E extends Throwable> ThrowingDoubleConsumer<E> empty() {
        ThrowingDoubleConsumer<Throwable> peek = ThrowingDoubleConsumer.DEFAULT;
        // Every call returns the same shared DEFAULT instance; the cast only changes the generic
        // type.
        return (ThrowingDoubleConsumer<E>) peek;
    }

    public static void ignore(double value) throws Throwable {}

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes up unchanged and unwrapped.
        throw (T) thrown;
    }
}
