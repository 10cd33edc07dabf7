/*
 * Sends debug, warning and error messages to Android Log under "iData_" plus the given tag, only
 * while the static enabled flag, false at start, is true.
 */
package com.iflytek.idata.extension.util;

import android.util.Log;

public class DebugLog {
	private static boolean enabled = false;

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d("iData_" + tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w("iData_" + tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e("iData_" + tag, msg);
		}
	}
}
