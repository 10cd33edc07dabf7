package com.ixdario.fido.sdk;

/**
 * A function on objects that can be chained with another one, before or after it.
 */
public interface ChainableFunction {
    /**
     * Returns a function that applies before, then this.
     */
    ChainableFunction compose(ChainableFunction before);

    /**
     * Returns a function that applies this, then after.
     */
    ChainableFunction andThen(ChainableFunction after);

    Object apply(Object object);
}
