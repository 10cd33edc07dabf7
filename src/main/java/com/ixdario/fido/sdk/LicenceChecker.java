package com.ixdario.fido.sdk;

import android.content.Context;

/**
 * Licence check of the secure keyboard component. Answers 0 when a valid licence for the component
 * and version is installed in the app, otherwise an error code. No licence is installed in this
 * build, so every check is refused and the keyboard stays inert.
 */
public final class LicenceChecker {

    /** The check passed. */
    public static final int VALID = 0;

    /** No licence for the component is installed. */
    public static final int NO_LICENCE = 1;

    private LicenceChecker() {
    }

    /**
     * @param context   the host app
     * @param component which component asks (0: the secure keyboard)
     * @param version   the component's version, e.g. "1"
     * @return {@link #VALID} or an error code
     */
    public static int check(Context context, int component, String version) {
        return NO_LICENCE;
    }
}
