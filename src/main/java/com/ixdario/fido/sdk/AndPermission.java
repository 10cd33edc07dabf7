package com.ixdario.fido.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Runtime permission helper: whether permissions are granted, whether the user refused them for
 * good, and a way to the app's page in the system settings where they can be turned on.
 */
public class AndPermission {

    private AndPermission() {
    }

    /** True when every given permission is granted (true for none). */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one of the permissions is denied and the system would no longer ask the
     * user for it (they chose not to be asked again). Only an Activity can tell; for any other
     * context this is false.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a request chain from the activity. */
    public static Option with(Activity activity) {
        return new Option(activity);
    }

    /** Request chain started by {@link #with(Activity)}. */
    public static class Option {
        private final Activity activity;

        Option(Activity activity) {
            this.activity = activity;
        }

        /** The runtime-permission part of the chain. */
        public RuntimeOption runtime() {
            return new RuntimeOption(activity);
        }
    }

    /** Runtime permissions of the activity. */
    public static class RuntimeOption {
        private final Activity activity;

        RuntimeOption(Activity activity) {
            this.activity = activity;
        }

        /** The app's permission settings page. */
        public Setting setting() {
            return new Setting(activity);
        }
    }

    /** Opens the app's detail page in the system settings. */
    public static class Setting {
        private final Activity activity;

        Setting(Activity activity) {
            this.activity = activity;
        }

        public void start() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }
}
