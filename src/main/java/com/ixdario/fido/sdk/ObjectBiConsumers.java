/*
 * Chains two-argument consumers: andThen wraps first and after in one consumer that passes both
 * arguments to each in turn, and that wrapper can be extended again; consume does nothing with its
 * arguments.
 */
package com.ixdario.fido.sdk;

import java.util.Objects;

/**
 * The logic behind {@link BiConsumerAdapter}: consuming does nothing, and andThen runs both in
 * order.
 */
public final class ObjectBiConsumers {
    private ObjectBiConsumers() {
    }

    public static ObjectBiConsumer andThen(final ObjectBiConsumer first, final ObjectBiConsumer after) {
        Objects.requireNonNull(after);
        return new ObjectBiConsumer() {
            @Override
            public ObjectBiConsumer andThen(ObjectBiConsumer next) {
                return ObjectBiConsumers.andThen(this, next);
            }

            @Override
            public void accept(Object a, Object b) {
                // If first throws, after does not run.
                first.accept(a, b);
                after.accept(a, b);
            }
        };
    }

    public static void consume(Object first, Object second) {
    }
}
