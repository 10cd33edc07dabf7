package com.mpaas.safekeyboard.security

/**
 * Policy for touches that reach the keyboard while another window covers it. The keyboard filters
 * such touches (View.filterTouchesWhenObscured) unless this says the filter is disabled; the host
 * app can still opt out through the safekeyboard.ignoreObscured meta-data (Utils.ignoreObscured).
 */
object ObscuredTouchHelper {

    /**
     * Nothing in the SDK turns the filter off, so obscured touches are always filtered.
     */
    @JvmStatic
    fun isTouchFilterDisabled(): Boolean {
        return false
    }
}
