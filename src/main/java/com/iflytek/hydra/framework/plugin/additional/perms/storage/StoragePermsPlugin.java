/*
 * Asks for permission to write external storage as soon as the plugin is created, and shows a
 * short toast if the user denies it. The constructor checks the permission and requests it only
 * when it is not yet granted. The answer comes back through onRequestPermissionsResult, which
 * matches it by request code.
 */
package com.iflytek.hydra.framework.plugin.additional.perms.storage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.sdk.Logger;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;

public class StoragePermsPlugin extends HydraPlugin {
    public static final String PLUGIN_NAME = "CrossPermStorage";
    /**
     * Ties the request made in the constructor to the result callback; results carrying any other
     * code are ignored.
     */
    private static final int STORAGE_PERMS_REQUEST_CODE = 9527;
    private static final String NO_STORAGE_PERMISSION_RESID = "hydra_no_storage_permission";
    private static final String NO_STORAGE_PERMISSION_MSG = "You denied sdcard permission";

    public StoragePermsPlugin(HydraEngine engine) {
        super(engine);
        this.requestPermissions(STORAGE_PERMS_REQUEST_CODE);
    }

    private boolean hasPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HydraLog.d(PLUGIN_NAME, "Request permission result:" + result);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions(int requestCode) {
        if (hasPermission()) {
            return;
        }
        HydraLog.d(PLUGIN_NAME, "Request external storage permission");
        this.requestPermissions(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.info(PLUGIN_NAME, "onRequestPermissionResult: " + requestCode + " " + STORAGE_PERMS_REQUEST_CODE);
        if (requestCode == STORAGE_PERMS_REQUEST_CODE) {
            // Only the first grant result is checked, since a single permission is requested; an
            // empty result array shows no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Looks up an app string resource by name; getIdentifier returns 0 when none
                // exists, so the built-in English text is used instead.
                int resId = mContext.getResources().getIdentifier(NO_STORAGE_PERMISSION_RESID, "string", mContext.getPackageName());
                String noPermissionMsg = (resId > 0) ? mContext.getString(resId) : NO_STORAGE_PERMISSION_MSG;
                Toast.makeText(mContext, noPermissionMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
