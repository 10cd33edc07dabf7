/*
 * Lets code throw checked exceptions without declaring them: compute() runs computeRaw() and
 * rethrows whatever it throws, unchanged, through sneakyThrow.
 */
package com.ixdario.fido.sdk;

/**
 * Rethrows checked exceptions without declaring them.
 */
public final class SneakyFunctions<E extends Throwable> {
  static {
    // Makes sure ThrowingFunctions is initialised together with this class.
    ThrowingFunctions instance = ThrowingFunctions.INSTANCE;
  }

  public static <E extends Throwable> ThrowingFunctions<E> getInstance() {
    return (ThrowingFunctions<E>) ThrowingFunctions.INSTANCE;
  }


  @SuppressWarnings({"unchecked", "PMD.AvoidThrowingRawExceptionTypes"})
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable exception) throws T {
    // The cast to T is erased, so the original exception escapes unwrapped; the RuntimeException
    // return type lets callers write throw sneakyThrow(...).
    throw (T)exception;
  }

  public static double compute(int computeRaw) {
    try {
      return computeRaw(computeRaw);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static double computeRaw(int i) throws Throwable {
    return 0.0D;
  }
}
