package com.ixdario.fido.sdk;

/**
 * The refresh layout's kernel, handed to a header or footer when it is added so that it can drive
 * the layout. The footers in this app keep no use of it.
 */
public interface RefreshKernel {
}
