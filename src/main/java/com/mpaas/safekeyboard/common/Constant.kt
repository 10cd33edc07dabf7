/*
 * Holds shared constants for themes, encryption types, input modes, character classes, error codes
 * and log tags, plus two mutable version strings. Creating an instance calls the mPaaS trace
 * logger once and stores in hasLoggingBundle whether that call completed. Until an instance is
 * made, the flag stays false.
 */
package com.mpaas.safekeyboard.common

import com.alipay.mobile.common.logging.api.LoggerFactory

internal class Constant {
    init {
        // Probes whether the mPaaS logging bundle is available
        var debug = false
        // Any Throwable is caught and recorded as no logging bundle instead of escaping the
        // constructor, including a class that is missing at runtime.
        try {
            LoggerFactory.getTraceLogger().debug(TAG, "Test if has log bundle")
            debug = true
        } catch (e:Throwable) {
            debug = false
        }
        hasLoggingBundle = debug
    }

    internal class ThemeType {
        companion object {
            const val BLACK = "black"
            const val WHITE = "white"
        }
    }

    internal class EncryptType {
        companion object {
            const val RSA = "rsa"
            const val SM2 = "sm2"
            const val NONE = "none"
        }
    }

    internal class InputType {
        companion object {
            const val NUMBER_ONLY = "number_only"
            const val ALPHA_NUMBER = "letter_number"
            const val FULL = "full"
        }
    }

    internal class CharacterInputType {
        companion object {
            const val NUMBER = 0
            const val LETTER = 1
            const val SPECIAL_LETTER = 2
        }
    }

    internal class ErrorCode {
        companion object {
            const val NO_ERROR = 0
            const val LENGTH_EXCEEDED = 1
            const val OBSCURED = 2
        }
    }

    companion object {
        var VERSION = "1"
        var ENCRYPT_VERSION = "02"
        const val TAG = "mpaas_keyboard"
        const val TAG_LOGGER = "mpaas_keyboard_logger"
        const val TAG_UI = "mpaas_keyboard_ui"
        const val TAG_ENCRYPT = "mpaas_keyboard_encrypt"
        const val TAG_LICENCE = "mpaas_keyboard_licence"

        /**
         * Only the init block writes this, and each new instance overwrites it with a fresh probe
         * result.
         */
        var hasLoggingBundle: Boolean = false
    }
}
