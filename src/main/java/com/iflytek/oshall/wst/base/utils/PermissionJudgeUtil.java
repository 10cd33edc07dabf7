/*
 * Checks and asks for Android runtime permissions and reports the outcome through a pair of
 * callbacks. The setters return the same instance, so settings can be chained before
 * requestPermission. The dialog fields are read only when a refusal arrives, so a setter called
 * after the request but before the answer still takes effect. requestPermission either answers at
 * once or hands the permissions and a result callback to a RequestFragment, whose single answer
 * goes to success, the settings dialog or failure. The static helpers unwrap a context to its
 * activity and open system settings pages, adding a new-task flag when no activity is found.
 */
package com.iflytek.oshall.wst.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;


/**
 * 描述：运行时权限申请
 * <p>
 * Permissions already granted report success at once. Otherwise the system request is made
 * through a headless fragment of the host activity; a context that belongs to no activity cannot
 * ask and reports failure. When the user refuses and showDialog is on, a dialog with the
 * given title and content offers the app settings page before the failure is reported.
 */
public class PermissionJudgeUtil {

    /**
     * Every RequestFragment is added under this tag; the fragment is only added, never looked up
     * or replaced by it, so several pending requests can carry the same tag.
     */
    private static final String FRAGMENT_TAG = "wst_permission_request";

    private final Context context;
    /**
     * Defaults to true, so a refusal shows the settings dialog unless the caller turns it off.
     */
    private boolean showDialog = true;
    /**
     * The title and content are never null, because the setters turn null into an empty string. A
     * blank title is replaced by a default title when the dialog is built.
     */
    private String dialogTitle = "";
    private String dialogContent = "";

    public PermissionJudgeUtil(Context context) {
        this.context = context;
    }

    /**
     * 被拒绝后是否弹框引导去设置页
     */
    public PermissionJudgeUtil setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public PermissionJudgeUtil setDialogTitle(String title) {
        this.dialogTitle = title == null ? "" : title;
        return this;
    }

    public PermissionJudgeUtil setDialogTitle(int titleRes) {
        // With a null context the resource cannot be resolved, so the title stays empty and the
        // dialog falls back to its default title.
        return setDialogTitle(context == null ? "" : context.getString(titleRes));
    }

    public PermissionJudgeUtil setDialogContent(String content) {
        this.dialogContent = content == null ? "" : content;
        return this;
    }

    public PermissionJudgeUtil setDialogContent(int contentRes) {
        // A null context gives empty content instead of failing on getString.
        return setDialogContent(context == null ? "" : context.getString(contentRes));
    }

    /**
     * 申请权限
     *
     * @param success     全部授予后回调
     * @param failed      任一被拒绝或无法申请时回调
     * @param permissions 要申请的权限
     */
    public void requestPermission(final Success success, final Failed failed, String... permissions) {
        // A null or empty array counts as granted, and so do permissions that are already held; in
        // both cases success runs synchronously on the caller's thread and no fragment is created.
        // A null context fails isGranted, then findActivity returns null, so it ends in failure.
        if (permissions == null || permissions.length == 0 || isGranted(context, permissions)) {
            if (success != null) {
                success.onSuccess();
            }
            return;
        }
        // A live activity is needed to host the fragment, so a finishing or destroyed activity
        // reports failure without asking.
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (failed != null) {
                failed.onFailed();
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        // The callback reads showDialog and the dialog text when the answer comes, not when the
        // request is made.
        fragment.resultCallBack = new RequestFragment.ResultCallBack() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    if (success != null) {
                        success.onSuccess();
                    }
                } else if (showDialog && SystemUtils.isContextExisted(activity)) {
                    showSettingDialog(activity, failed);
                } else if (failed != null) {
                    failed.onFailed();
                }
            }
        };
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state. The system request itself is made from the fragment's onStart.
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private void showSettingDialog(final Activity activity, final Failed failed) {
        // The dialog cannot be cancelled, so the user must press a button, and each button reports
        // one failure. Going to settings does not check the permissions again, so a caller that
        // wants the new state must ask again after the user returns.
        new CommonDialog(activity).setCancelAble(false)
                .setTitleText(WstStringUtils.isNotBlank(dialogTitle) ? dialogTitle : "温馨提示")
                .setContentText(dialogContent)
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        if (failed != null) {
                            failed.onFailed();
                        }
                    }

                    @Override
                    public void onOkClick(View view) {
                        goAppSetting(activity);
                        if (failed != null) {
                            failed.onFailed();
                        }
                    }
                }, "取消", "去设置").build();
    }

    /**
     * 跳转到本应用的通知设置页
     */
    public void goNotifySetting() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // Android 8.0 (O) and later have a notification settings page keyed by package name; older
        // systems open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        startSetting(context, intent);
    }

    private static void goAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startSetting(context, intent);
    }

    private static void startSetting(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A settings screen that cannot be found, or any other failure, is logged and swallowed,
        // so callers get no signal.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否已经拥有全部权限
     */
    private static boolean isGranted(Context context, String... permissions) {
        // Nothing can be checked without a context, so it reports not granted.
        if (context == null) {
            return false;
        }
        // Stops at the first permission that is not held, so every permission must be granted for
        // true. An empty array skips the loop and yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        // Follows getBaseContext down the wrapper chain until it meets an Activity. A null
        // context, or one that is not a wrapper, ends the loop with null, and the identity check
        // stops a wrapper that is its own base from looping forever.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    /**
     * 全部授予
     */
    public interface Success {
        void onSuccess();
    }

    /**
     * 被拒绝
     */
    public interface Failed {
        void onFailed();
    }

    /**
     * Headless fragment that makes one system request and removes itself when it is answered. It
     * is a platform fragment, so it works in every activity, whatever its base class.
     */
    public static class RequestFragment extends android.app.Fragment {

        /**
         * Checked when the result arrives, so answers to any other request code are ignored.
         */
        private static final int REQUEST_CODE = 0x5751;

        interface ResultCallBack {
            void onResult(boolean granted);
        }

        /**
         * Filled in by requestPermission before the fragment is added; a fragment recreated by the
         * system has both fields null.
         */
        String[] permissions;
        ResultCallBack resultCallBack;
        /**
         * Keeps a later onStart, such as the one after the permission prompt closes, from asking a
         * second time.
         */
        private boolean requested = false;

        @Override
        public void onStart() {
            super.onStart();
            // A fragment recreated by the system has no permissions and nobody waiting for it.
            if (permissions == null || resultCallBack == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!requested) {
                requested = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An interrupted request comes back with no results and counts as refused.
            boolean granted = grantResults.length > 0;
            // Every result must be granted. Example: results GRANTED then DENIED make granted true
            // after the first pass and false after the second.
            for (int result : grantResults) {
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            }
            // The field is cleared before the callback runs, so a repeated result finds it null
            // and cannot report twice.
            ResultCallBack callBack = resultCallBack;
            resultCallBack = null;
            // getFragmentManager is null once the fragment is detached, and removal is then
            // skipped.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callBack != null) {
                callBack.onResult(granted);
            }
        }
    }
}
