/*
 * Stateless shared ObjectBiConsumer. accept passes both arguments to ObjectBiConsumers.consume,
 * and andThen chains this consumer with another through ObjectBiConsumers.andThen.
 */
package com.ixdario.fido.sdk;

public final class BiConsumerAdapter implements ObjectBiConsumer {
    public static final BiConsumerAdapter INSTANCE = new BiConsumerAdapter();

    @Override
    public ObjectBiConsumer andThen(ObjectBiConsumer other) {
        return ObjectBiConsumers.andThen(this, other);
    }

    @Override
    public final void accept(Object first, Object second) {
        ObjectBiConsumers.consume(first, second);
    }
}
