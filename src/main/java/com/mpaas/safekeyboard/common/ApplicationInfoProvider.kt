package com.mpaas.safekeyboard.common

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Process-wide holder of the application context, and the place the keyboard asks whether the
 * host app is a debuggable build.
 */
class ApplicationInfoProvider private constructor() {

    /**
     * The first context given to LogWrapper.init; null until then.
     */
    var context: Context? = null

    /**
     * True when the host app's manifest marks it debuggable. False while no context is set.
     */
    val isDebuggable: Boolean
        get() {
            val info = context?.applicationInfo ?: return false
            return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

    companion object {
        private val instance = ApplicationInfoProvider()

        @JvmStatic
        fun getInstance(): ApplicationInfoProvider {
            return instance
        }
    }
}
