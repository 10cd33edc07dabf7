/*
 * Checks whether the system location switch is on and, on request, shows a dialog that passes the
 * user's choice back through CallBack. The setters only store the dialog title and content, so
 * they take effect only when called before openSettingSwitch. Each setter returns this for
 * chaining. The handler never opens the settings page itself: onSuccess is the caller's signal to
 * do that.
 */
package com.iflytek.oshall.wst.base.core;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 描述：系统设置开关（定位服务）判断与引导
 */
public class GetSettingPermissionHandler {

    private final Context context;
    /**
     * The setters turn null into an empty string, so these fields are never null; a blank title is
     * replaced by a default heading when the dialog is built.
     */
    private String dialogTitle = "";
    private String dialogContent = "";

    public GetSettingPermissionHandler(Context context) {
        this.context = context;
    }

    /**
     * 系统定位服务是否打开（GPS或网络定位任一打开即可）
     */
    public boolean isSettingLocationOpen() {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // From API 28 the manager reports the single system location switch. Older releases lack
        // that call, so either the GPS or the network provider being enabled counts as on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public GetSettingPermissionHandler setDialogTitle(String title) {
        this.dialogTitle = title == null ? "" : title;
        return this;
    }

    public GetSettingPermissionHandler setDialogTitle(int titleRes) {
        // With a null context the resource id cannot be resolved, so the title is cleared instead
        // of throwing.
        return setDialogTitle(context == null ? "" : context.getString(titleRes));
    }

    public GetSettingPermissionHandler setDialogContent(String content) {
        this.dialogContent = content == null ? "" : content;
        return this;
    }

    public GetSettingPermissionHandler setDialogContent(int contentRes) {
        return setDialogContent(context == null ? "" : context.getString(contentRes));
    }

    /**
     * 弹框提示打开系统开关。点“去设置”回调 onSuccess，由调用方跳转设置页；点“取消”回调 onFailed。
     * 上下文已不可用时直接回调 onFailed。
     */
    public void openSettingSwitch(final CallBack callBack) {
        if (!SystemUtils.isContextExisted(context)) {
            if (callBack != null) {
                callBack.onFailed();
            }
            return;
        }
        // Only the two buttons reach the callback, and the dialog is set not cancelable. The left
        // button "取消" maps to onFailed and the right button "去设置" to onSuccess.
        new CommonDialog(context).setCancelAble(false)
                .setTitleText(WstStringUtils.isNotBlank(dialogTitle) ? dialogTitle : "温馨提示")
                .setContentText(dialogContent)
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                    }

                    @Override
                    public void onOkClick(View view) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, "取消", "去设置").build();
    }

    public interface CallBack {
        void onSuccess();

        void onFailed();
    }
}
