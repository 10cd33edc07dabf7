package com.iflytek.oshall.ahzwfw.finclip.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.finogeeks.lib.applet.client.AppletHandler;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.client.FinAppConfig;
import com.finogeeks.lib.applet.interfaces.FinCallback;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.finclip.dialog.FinAppMoreShowDialog;
import com.iflytek.oshall.ahzwfw.finclip.loading.CustomLoadingPage;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.Map;

/**
 * 小程序（凡泰）管理类
 * Initialises the FinClip SDK, starts and closes mini programs and keeps the SDK's user id in step with the login.
 * The capsule "more" button of a mini program opens FinAppMoreShowDialog with the applet id as the "appId" extra.
 */
public class FtAppHandler {
    private static final String TAG = "FtAppHandler";

    public static final class Holder {
        private static final FtAppHandler INSTANCE = new FtAppHandler();

        private Holder() {
        }
    }

    public static FtAppHandler getInstance() {
        return Holder.INSTANCE;
    }

    private FtAppHandler() {
    }

    /**
     * 初始化小程序SDK
     * The user id is whatever is logged in now; later logins and logouts update it through setUserId.
     */
    public void init(Application application) {
        FinAppConfig config = new FinAppConfig.Builder()
                .setUserId(WstSpHandler.getUserId())
                .setLoadingLayoutCls(CustomLoadingPage.class)
                .build();
        FinAppClient.INSTANCE.init(application, config, new FinCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                WstLogUtil.d(TAG, "小程序SDK初始化成功");
            }

            @Override
            public void onError(int code, String error) {
                WstLogUtil.e(TAG, "小程序SDK初始化失败 code = " + code + ", msg = " + error);
            }

            @Override
            public void onProgress(int status, String info) {
            }
        });
        // 自定义胶囊"更多"菜单
        FinAppClient.INSTANCE.getAppletApiManager().setAppletHandler(new AppletHandler() {
            @Override
            public boolean onMoreButtonClicked(Context context, String appId) {
                Intent intent = new Intent(context, FinAppMoreShowDialog.class);
                intent.putExtra("appId", appId);
                context.startActivity(intent);
                return true;
            }
        });
    }

    /**
     * 根据小程序ID打开小程序
     * A blank id does nothing. startParams may be null.
     */
    public void appIdStartFtApp(Context context, String appId, Map<String, String> startParams) {
        if (context == null || WstStringUtils.isBlank(appId)) {
            return;
        }
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(context, appId, startParams);
    }

    /**
     * 扫码打开小程序
     * A code the SDK cannot resolve only shows a toast.
     */
    public void scanStartFtApp(final Context context, String qrCode) {
        if (context == null || WstStringUtils.isBlank(qrCode)) {
            return;
        }
        FinAppClient.INSTANCE.getAppletApiManager().startAppletFromQrCode(context, qrCode, new FinCallback<String>() {
            @Override
            public void onSuccess(String appId) {
                WstLogUtil.d(TAG, "扫码打开小程序: " + appId);
            }

            @Override
            public void onError(int code, String error) {
                WstLogUtil.e(TAG, "扫码打开小程序失败 code = " + code + ", msg = " + error);
                WstToastUtil.showToast(context, "小程序打开失败");
            }

            @Override
            public void onProgress(int status, String info) {
            }
        });
    }

    /**
     * 关闭指定小程序
     */
    public void finishApplets(String appId) {
        if (WstStringUtils.isBlank(appId)) {
            return;
        }
        FinAppClient.INSTANCE.getAppletApiManager().finishRunningApplet(appId);
    }

    /**
     * 设置小程序用户id，退出登录时传空
     */
    public void setUserId(String userId) {
        FinAppClient.INSTANCE.getFinAppConfig().setUserId(userId);
    }
}
