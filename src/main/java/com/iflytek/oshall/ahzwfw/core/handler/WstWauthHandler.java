/*
 * Starts the authentication loading screen and can show an install-guide prompt. Each
 * WstWauthHandler builds one Intent for WauthLoadingActivity at construction, and the fluent
 * setters add extras to it, so they must be called before startWauth launches it. startWauth picks
 * one of two on/off switches by the tag. It then either registers the callback with
 * ImpInstanceHandler and starts the activity, or shows a toast and calls onCancel("off").
 * showConfirmDialog builds a reusable two-button dialog: confirm opens a guide page in a browser
 * and cancel calls the WauthOtherImp.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.impl.WauthOtherImp;
import com.iflytek.oshall.ahzwfw.impl.WstWauthImp;
import com.iflytek.oshall.ahzwfw.ui.activity.wauth.WauthLoadingActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class WstWauthHandler {
    private Intent intent;
    private CommonDialog commonDialog;
    private Activity activity;
    private WauthOtherImp otherImp;

    /**
     * Only setWauthTag sets this; startWauth reads it to choose which switch applies.
     */
    private String wAuthTag;
    /**
     * Leaves otherImp null. showConfirmDialog's cancel button calls otherImp, so use the
     * two-argument constructor when that dialog is needed.
     */
    public WstWauthHandler(@NonNull Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, WauthLoadingActivity.class);
    }

    public static boolean wstWauthSwitch() {
        String switchState = BaseSaveInstance.getInstance().getWstWAuthSwitch();
        // Only the exact string "ON" enables it; null, "on" or any other value gives false.
        if ("ON".equals(switchState)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean wstWauthPluginSwitch() {
        String switchState = BaseSaveInstance.getInstance().getWstWAuthPluginSwitch();
        if ("ON".equals(switchState)) {
            return true;
        } else {
            return false;
        }
    }

    public WstWauthHandler setFvToken(String fvToken) {
        intent.putExtra("fvToken", fvToken);
        return this;
    }

    public WstWauthHandler setWAuthSaveFaceTag(String tag) {
        intent.putExtra("wAuthSaveFaceTag", tag);
        return this;
    }

    public WstWauthHandler setWauthTag(String tag) {
        // Kept in the field as well as in the extra because startWauth reads the field, not the
        // intent.
        wAuthTag = tag;
        intent.putExtra("tag", tag);
        return this;
    }

    public WstWauthHandler(@NonNull Activity activity, WauthOtherImp otherImp) {
        this.activity = activity;
        this.otherImp = otherImp;
        intent = new Intent(activity, WauthLoadingActivity.class);
    }

    public void showConfirmDialog(String content, String showCheck, String cancel, String confirm) {
        // Created lazily and reused, so later calls reconfigure the same dialog.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        commonDialog.setCancelable(false);
        commonDialog.setTitleText("温馨提示").setContentText(content).setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
            @Override
            public void onOkClick(View v) {
                if (commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                try {
                    // 跳转浏览器到安装引导页面
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html")));
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClick(View v) {
                otherImp.select();
            }
        }, cancel, confirm).build();


    }

    public void startWauth(WstWauthImp iwauth) {

        if (WstStringUtils.isNotBlank(wAuthTag) && "login".equals(wAuthTag)) {
            if (wstWauthSwitch()) {
                // The callback is registered in the shared ImpInstanceHandler before the activity
                // starts, so the launched screen can find it.
                ImpInstanceHandler.getInstance().setWauthImp(iwauth);
                activity.startActivity(intent);
            } else {
                WstToastUtil.showToast(activity, "该功能正在升级,暂时无法使用");
                iwauth.onCancel("off");
            }

        } else {
            // Any tag other than "login", including no tag at all, goes through the plugin switch.
            if (wstWauthPluginSwitch()) {
                ImpInstanceHandler.getInstance().setWauthImp(iwauth);
                activity.startActivity(intent);
            } else {
                WstToastUtil.showToast(activity, "该功能正在升级,暂时无法使用");

                iwauth.onCancel("off");
            }
        }
    }
}
