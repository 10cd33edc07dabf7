package com.ixdario.fido.sdk;

/**
 * A predicate that can be combined with another one or negated.
 */
public interface ChainablePredicate<T> {
    boolean test(T t);

    ChainablePredicate<T> and(ChainablePredicate<T> other);

    ChainablePredicate<T> or(ChainablePredicate<T> other);

    ChainablePredicate<T> negate();
}
