/*
 * Tests objects for non-null and combines ChainablePredicate<Object> instances with and, or and
 * negate. Each combinator returns an anonymous Combined whose test reads the captured predicates.
 * Combined's own and, or and negate pass itself back into these static methods, so chains can nest
 * to any depth.
 */
package com.ixdario.fido.sdk;

import java.util.Objects;

/**
 * The logic behind {@link ObjectPredicate}: an object passes when it is not null. and/or evaluate
 * lazily, left first.
 */
public final class Predicates {
    private Predicates() {
    }

    public static boolean testObject(Object object) {
        return object != null;
    }

    public static ChainablePredicate<Object> and(final ChainablePredicate<Object> first, final ChainablePredicate<Object> second) {
        Objects.requireNonNull(second);
        return new Combined(first, second) {
            @Override
            public boolean test(Object o) {
                // second is tested only when first returns true.
                return first.test(o) && second.test(o);
            }
        };
    }

    public static ChainablePredicate<Object> or(final ChainablePredicate<Object> first, final ChainablePredicate<Object> second) {
        Objects.requireNonNull(second);
        return new Combined(first, second) {
            @Override
            public boolean test(Object o) {
                // second is tested only when first returns false.
                return first.test(o) || second.test(o);
            }
        };
    }

    public static ChainablePredicate<Object> negate(final ChainablePredicate<Object> predicate) {
        // Combined takes two predicates and negate has only one, so second is null and test uses
        // only predicate.
        return new Combined(predicate, null) {
            @Override
            public boolean test(Object o) {
                return !predicate.test(o);
            }
        };
    }

    /**
     * A combination that can itself be combined further.
     */
    abstract static class Combined implements ChainablePredicate<Object> {
        final ChainablePredicate<Object> first;
        final ChainablePredicate<Object> second;

        Combined(ChainablePredicate<Object> first, ChainablePredicate<Object> second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Chaining from a combination, such as a.and(b).or(c), evaluates as (a && b) || c.
         */
        @Override
        public ChainablePredicate<Object> and(ChainablePredicate<Object> other) {
            return Predicates.and(this, other);
        }

        @Override
        public ChainablePredicate<Object> or(ChainablePredicate<Object> other) {
            return Predicates.or(this, other);
        }

        @Override
        public ChainablePredicate<Object> negate() {
            return Predicates.negate(this);
        }
    }
}
