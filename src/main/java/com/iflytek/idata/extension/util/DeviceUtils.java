/*
 * Static device helpers. The network check needs the INTERNET permission granted to this package
 * and then an available active network. The preferences helper opens a private preferences file,
 * and the UUID helper returns a random UUID with its hyphens stripped.
 */
package com.iflytek.idata.extension.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

/**
 * 设备工具类
 */
public class DeviceUtils {
	public static boolean isNetworkAvailable(Context context) {
		if (!hasPermission(context, Manifest.permission.INTERNET)) {
			return false;
		} else {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (manager != null) {
				NetworkInfo netinfo = manager.getActiveNetworkInfo();

				// A missing connectivity service and a missing active network both give false.
				if (netinfo != null && netinfo.isAvailable()) {
					return true;
				}
			}

			return false;
		}
	}
	
	public static SharedPreferences getStatePreferences(Context context) {
		return context.getSharedPreferences("iflytek_collect_state",
				context.MODE_PRIVATE);
	}

	private static boolean hasPermission(Context context, String permission) {
		PackageManager pm = context.getPackageManager();
		// Without a PackageManager the permission counts as not granted.
		if (pm == null) {
			return false;
		}

		boolean hasPerm = pm.checkPermission(permission,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		return hasPerm;
	}
	
	/**
	 * 生成32位UUID
	 * @return uuid
	 */
	public static String generateUuid() {
		String uuid = UUID.randomUUID().toString();
		// Removing the four hyphens turns the 36-character UUID text into 32 hex characters.
		uuid = uuid.replace("-", "");
		return uuid;
	}
}
