/*
 * Static logging facade. When Constant.hasLoggingBundle is true, messages go to the trace logger
 * from LoggerFactory whatever the debug flag says; otherwise they reach android.util.Log only
 * while isDebuggable is true. init copies the flag from ApplicationInfoProvider, so until it runs
 * the fallback path logs nothing.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.util.Log
import com.alipay.mobile.common.logging.api.LoggerFactory

class LogWrapper {
    companion object {
        private var isDebuggable = false
        fun debug(tag: String, info: String) {
            if (Constant.hasLoggingBundle) {
                LoggerFactory.getTraceLogger().debug(tag, info)
            } else {
                if (isDebuggable()) {
                    Log.d(tag, info)
                }
            }
        }

        fun error(tag: String, info: String) {
            if (Constant.hasLoggingBundle) {
                LoggerFactory.getTraceLogger().error(tag, info)
            } else {
                if (isDebuggable()) {
                    Log.e(tag, info)
                }
            }
        }


        /**
         * The provider keeps the first context it is given; later calls only refresh the debug
         * flag from it.
         */
        fun init(context: Context) {
            val info = ApplicationInfoProvider.getInstance()
            if (info.context == null) {
                info.context = context
            }
            setDebuggable(info.isDebuggable)
        }

        fun isDebuggable(): Boolean {
            return isDebuggable
        }

        fun setDebuggable(debuggable: Boolean) {
            isDebuggable = debuggable
        }
    }
}
