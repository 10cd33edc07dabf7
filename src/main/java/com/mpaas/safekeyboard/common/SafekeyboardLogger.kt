/*
 * Sends safe-keyboard behaviour events to the mPaaS logger and mirrors each one to the trace log,
 * but only while Constant.hasLoggingBundle is true; otherwise every public call does nothing. The
 * companion's init block reads the SDK version once, on first use of the companion, and every
 * event carries that version. Public methods build a key/value map from LogKey names and pass it,
 * together with a SeedId string, to writeLog.
 */
package com.mpaas.safekeyboard.common

import com.alipay.mobile.common.logging.api.BizType
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.utils.SdkVersionUtil

class SafekeyboardLogger {

    companion object {

        /**
         * Keeps its initial value when the logging bundle is absent, since no version lookup is
         * made then.
         */
        private var sdkVersion: String = ""

        init {
            if (Constant.hasLoggingBundle) {
                sdkVersion =
                    SdkVersionUtil.getVersion("com.mpaas.safekeyboard.BuildConfig")
            }
        }

        fun writeInitKeyboard(keyboardType: String, encryptType: String) {
            if (Constant.hasLoggingBundle) {
                writeLog(
                    SeedId.keyboardInit, mapOf(
                        Pair(LogKey.encryptType, encryptType), Pair(LogKey.keyboardType, keyboardType)
                    )
                )
            }
        }

        fun writeSuccessLog(seedId: String, encryptType: String) {
            if (Constant.hasLoggingBundle) {
                writeLog(seedId, mapOf(Pair(LogKey.encryptType, encryptType)))
            }
        }

        /**
         * e may be null: e.toString() then yields "null", and e?.stackTrace.toString() also yields
         * "null", so the map always gets all four entries.
         */
        fun writeEncryptException(
            seedId: String,
            encryptType: String,
            errorCode: Int,
            e: Exception?
        ) {
            if (Constant.hasLoggingBundle) {
                // LinkedHashMap keeps insertion order, so the trace log lists the error code,
                // message, stack trace, then encrypt type.
                val map = LinkedHashMap<String, String>()
                map[LogKey.errorCode] = errorCode.toString()
                map[LogKey.errorMsg] = e.toString()
                map[LogKey.errorStackTrace] = e?.stackTrace.toString()
                map[LogKey.encryptType] = encryptType
                writeLog(seedId, map)
            }
        }

        /**
         * The flag is checked here as well as in each caller. The trace summary line ends at
         * "params:", and each pair follows on its own line; a null map produces only the summary
         * line.
         */
        private fun writeLog(seedId: String, params: Map<String, String>?) {
            if (Constant.hasLoggingBundle) {
                LoggerFactory.getMpaasLogger().behavior(
                    seedId,
                    BizType.SAFE_KEYBOARD,
                    sdkVersion,
                    params
                )

                LoggerFactory.getTraceLogger()
                    .info("mpaas_keyboard_logger", "writeLog seedId:$seedId bizType:${BizType.SAFE_KEYBOARD} sdkVersion$sdkVersion params:")
                params?.forEach { param ->
                    LoggerFactory.getTraceLogger()
                        .info("mpaas_keyboard_logger", "writeLog param.key:${param.key} param.value:${param.value}")
                }
            }
        }
    }

    /**
     * LogKey and SeedId are plain string constants, so renaming a value changes the key or event
     * name that is recorded.
     */
    class LogKey {
        companion object {
            const val errorCode = "errorCode"
            const val errorMsg = "errorMsg"
            const val errorStackTrace = "errorStackTrace"
            const val encryptType = "encryptType"
            const val keyboardType = "keyboardType"
        }
    }

    class SeedId {
        companion object {
            const val keyboardInit = "keyboardInit"
            const val encryptInitSuccess = "encryptInit"
            const val encryptFailed = "encryptFailed"
            const val encryptSuccess = "encryptSuccess"
            const val encryptTriggerFinished = "encryptTriggerFinished"
        }
    }

    class EncryptErrorCode {
        companion object {
            const val ENCRYPT_INIT_FAILED = 1
            const val ENCRYPT_ENCRYPT_FAILED = 2
        }
    }
}
