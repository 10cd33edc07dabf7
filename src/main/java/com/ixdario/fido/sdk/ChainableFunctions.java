/*
 * Static helpers that pair two functions into a ComposedFunction, in either order, and apply such
 * a pair.
 */
package com.ixdario.fido.sdk;

import java.util.Objects;

/**
 * The chaining behind {@link ComposedFunction}.
 */
public final class ChainableFunctions {
    private ChainableFunctions() {
    }

    public static ChainableFunction compose(ComposedFunction self, ChainableFunction before) {
        // A null before fails here, at chaining time, not later inside apply.
        Objects.requireNonNull(before);
        // before runs first, then self.
        return new ComposedFunction(before, self);
    }

    public static ChainableFunction andThen(ComposedFunction self, ChainableFunction after) {
        Objects.requireNonNull(after);
        return new ComposedFunction(self, after);
    }

    /**
     * second receives what first returned for object.
     */
    public static Object applyBoth(ChainableFunction first, ChainableFunction second, Object object) {
        return second.apply(first.apply(object));
    }
}
