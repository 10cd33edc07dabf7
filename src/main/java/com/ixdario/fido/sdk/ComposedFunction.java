/*
 * Pairs two chainable functions into one; applying the pair and building further chains are both
 * delegated to static helpers in ChainableFunctions, with this object passed as one side.
 */
package com.ixdario.fido.sdk;

public final class ComposedFunction implements ChainableFunction {

    /**
     * Fields are public and final, so the pair is fixed at construction.
     */
    public final ChainableFunction first;
    public final ChainableFunction second;

    public ComposedFunction(ChainableFunction first, ChainableFunction second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public ChainableFunction compose(ChainableFunction other) {
        return ChainableFunctions.compose(this, other);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction other) {
        return ChainableFunctions.andThen(this, other);
    }

    @Override
    public final Object apply(Object object) {
        return ChainableFunctions.applyBoth(first, second, object);
    }
}
