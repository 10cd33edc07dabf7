/*
 * Stateless shared predicate over any object: test delegates to Predicates.testObject, and
 * and/or/negate pass this instance to the matching Predicates combinators, so composition logic
 * lives there.
 */
package com.ixdario.fido.sdk;

public final class ObjectPredicate implements ChainablePredicate<Object> {
  public static final ObjectPredicate INSTANCE = new ObjectPredicate();

  @Override
  public final boolean test(Object t) {
    return Predicates.testObject(t);
  }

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
