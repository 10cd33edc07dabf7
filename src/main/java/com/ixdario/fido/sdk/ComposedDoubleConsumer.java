package com.ixdario.fido.sdk;

/**
 * Passes each value to first, then to second; if first throws, second is not called.
 */
public final class ComposedDoubleConsumer implements ThrowingDoubleConsumer<Throwable> {
    public final ThrowingDoubleConsumer first;
    public final ThrowingDoubleConsumer second;

    public ComposedDoubleConsumer(ThrowingDoubleConsumer first, ThrowingDoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(double value) throws Throwable {
        DoubleConsumers.acceptBoth(first, second, value);
    }
}
