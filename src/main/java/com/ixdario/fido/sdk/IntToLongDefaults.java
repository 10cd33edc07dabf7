package com.ixdario.fido.sdk;

/**
 * Default for {@link ThrowingIntToLongFunction#DEFAULT}.
 */
public final class IntToLongDefaults {
    private IntToLongDefaults() {
    }

    /**
     * Always returns 0, whatever the input.
     */
    public static long applyDefault(int value) throws Throwable {
        return 0L;
    }
}
