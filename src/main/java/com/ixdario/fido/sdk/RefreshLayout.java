package com.ixdario.fido.sdk;

/**
 * The pull-to-refresh layout under its plain name; the same calls as {@link iy0}, which the
 * layouts implement through this type.
 */
public interface RefreshLayout extends iy0 {
}
