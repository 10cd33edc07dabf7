package com.ixdario.fido.sdk;

/**
 * The "no value" a callback returns when it has nothing to give back, e.g. the result of a
 * {@link p20} that only consumes its argument. There is a single instance, {@link #a}.
 */
public final class hg1 {
    /** The only instance. */
    public static final hg1 a = new hg1();

    private hg1() {
    }
}
