/*
 * Brings up the app's platform tweaks and third-party SDKs for an Application in three batches
 * that the host calls separately. init runs light, synchronous setup on the caller's thread:
 * event-bus defaults, suppressing the hidden-API warning, publishing launcher shortcuts and a
 * StrictMode VM policy. initDelayed records privacy consent and then starts a low-priority
 * background thread for several SDK setups. mpaasInit starts push and the local database before
 * handing mini-program setup, the H5 container callbacks and plugin registration to another
 * thread. The batches share only the Application held from onCreate, and none of them waits for
 * its background work to finish.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.j256.ormlite.table.TableUtils;
import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alipay.mobile.nebula.webview.APWebView;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.table.LongUseTable;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.data.table.ServiceListTable;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.essc.core.EsscHandler;
import com.iflytek.oshall.h5.core.MpaasH5InitHandler;
import com.iflytek.oshall.h5.imp.H5TitleMoreImp;
import com.iflytek.oshall.h5.imp.WstAbilityImp;
import com.iflytek.oshall.miniprogram.core.MiniProgramHandler;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.data.WstDbHelper;
import com.iflytek.oshall.wst.base.imp.DBHelpListener;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mps.adapter.api.MPPush;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitSdkHandler {
    private Application application;

    public static InitSdkHandler onCreate(@NonNull Application application){
        return new InitSdkHandler(application);
    }

    private InitSdkHandler(Application application) {
        this.application = application;
    }

    /**
     * Steps run in this order on the calling thread; registerShort calls privacyAgree itself when
     * the user has already authorized, so consent may be recorded here before initDelayed runs.
     */
    public void init() throws Exception{
        if (application == null) {
            throw new Exception("Application mast be not null !!!");
        }
        initLiveEvent();
        closeAndroidPDialog();
        registerShort();
        androidNTakePhoto();
    }

    public void initDelayed() throws Exception{
        if (application == null) {
            throw new Exception("Application mast be not null !!!");
        }
        // Consent is recorded synchronously, before the background thread below starts any SDK.
        privacyAgree();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Lowers this thread's scheduling priority so the SDK setup competes less with the
                // UI thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // These run one after another on this thread; an uncaught exception in any of them
                // ends the thread, so the later steps and the auto-log switch would not run.
                initX5();
                initSpeech();
                initEsscSdk();
                initCrashReport();
                initFantaiApp();
                initJpushLogin();

                MPLogger.enableAutoLog();
            }
        }).start();
    }

    public void initSpeech(){
        // 设置你申请的应用appid
        SpeechUtility.createUtility(application, "appid=YOUR_APP_ID");
    }

    /**
     * Push registration and database creation happen on the caller's thread, so the tables exist
     * before this returns; mini-program setup, the H5 container and plugin registration follow on
     * a new thread, in that order. Unlike init, this does not check application for null.
     */
    public void mpaasInit(){
        MPPush.init(application);
        // 初始化化数据库
        initWstDB();
        new Thread(new Runnable() {
            @Override
            public void run() {
                new MiniProgramHandler().initMiniProgram();
                // mPaas 初始化 H5 框架
                MpaasH5InitHandler.init(new WstAbilityImp() {
                    @Override
                    public void jumpService(Context context, boolean isBmzx, String hrefInfo) {
                        // A null context makes the jump a no-op; otherwise the flag picks the
                        // click-source tag, e.g. isBmzx true gives "wst_bmzx" and false gives
                        // "wst_other".
                        if (context != null) {
                            String clickSource = isBmzx ? "wst_bmzx" : "wst_other";
                            new ServiceIDJumpHandler(context)
                                    .setClickSource(clickSource)
                                    .h5ToAppJumpService(hrefInfo);
                        }
                    }

                    @Override
                    public void logout(Context context) {
                        // Logs out through WstLoginHandler with false as its argument; nothing
                        // happens when context is null.
                        if (context != null) {
                            new WstLoginHandler(context).wstLogOut(false);
                        }
                    }
                }, new H5TitleMoreImp() {
                    @Override
                    public void clickMore(Context context, Map<String, String> data, APWebView webView, View moreIv) {
                        // The tap is handled only when ClickCountUtil.isFastClick() returns true;
                        // otherwise it is dropped without any action.
                        if (!ClickCountUtil.isFastClick()) {
                            return;
                        }
                        // All three are needed to build the menu; the five values are read by key,
                        // and a missing key passes null on to H5TitleMoreHandler.
                        if (data != null && webView != null && moreIv != null) {
                            String serviceName = data.get("serviceName");
                            String serviceId = data.get("serviceId");
                            String isBmzx = data.get("isBmzx");
                            String loadUrl = data.get("lastLoadUrl");
                            String info = data.get("serviceInfo");
                            new H5TitleMoreHandler(context)
                                    .setServiceTitle(serviceName, serviceId, isBmzx, loadUrl)
                                    .setServiceInfo(info)
                                    .setContainer(webView, moreIv)
                                    .clickTitleMore();
                        }
                    }
                });

                // Runs only after the H5 container has been initialized on this same thread.
                registerMpaasPlugin();
            }
        }).start();
    }

    /**
     * Reached both from initDelayed and from registerShort, so consent can be recorded twice in
     * one start-up.
     */
    public void privacyAgree() {
        GetPositionHandler.setAgreePrivacy(application.getApplicationContext());
    }

    /**
     * Publishes three launcher shortcuts only when the stored USER_AUTHORIZATION preference equals
     * "authorization" (a null value simply fails the equals) and the device runs API 25 or higher,
     * where ShortcutManager exists. Before that it records consent and copies each non-blank
     * switch preference into BaseSaveInstance; a blank or missing one leaves the current in-memory
     * value untouched.
     */
    public void registerShort() {
        if ("authorization".equals(WstPreferencesUtils.getString(application, "USER_AUTHORIZATION"))) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = application.getSystemService(ShortcutManager.class);
                List<ShortcutInfo> shortcutInfoList = new ArrayList<>();
                privacyAgree();
                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(application, "FACE_SWITCH"))) {
                    BaseSaveInstance.getInstance().setWstFaceSwitch(WstPreferencesUtils.getString(application, "FACE_SWITCH"));
                }
                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(application, "WAUTH_SWITCH"))) {
                    BaseSaveInstance.getInstance().setWstWAuthSwitch(WstPreferencesUtils.getString(application, "WAUTH_SWITCH"));
                }
                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(application, "WAUTH_PLUGIN_SWITCH"))) {
                    BaseSaveInstance.getInstance().setWstWAuthPluginSwitch(WstPreferencesUtils.getString(application, "WAUTH_PLUGIN_SWITCH"));
                }
                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(application, "WQT_SWITCH"))) {
                    BaseSaveInstance.getInstance().setWstWqtSwitch(WstPreferencesUtils.getString(application, "WQT_SWITCH"));
                }
                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(application, "SB_SWITCH"))) {
                    BaseSaveInstance.getInstance().setSbTag(WstPreferencesUtils.getString(application, "SB_SWITCH"));
                }
                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(application, "ZFB_SWITCH"))) {
                    BaseSaveInstance.getInstance().setWstZfbSwitch(WstPreferencesUtils.getString(application, "ZFB_SWITCH"));
                }

                // The scan shortcut opens CaptureActivity directly, with no deep-link data.
                Intent scanIntent = new Intent(application, CaptureActivity.class);
                scanIntent.setAction(Intent.ACTION_VIEW);

                // The other two shortcuts open HomeActivity with a deep-link URI whose
                // percent-encoded JSON param carries a serviceId; NEW_TASK with CLEAR_TASK
                // discards any existing task, so the home screen starts fresh before it handles
                // the link.
                Intent maIntent = new Intent(application, HomeActivity.class);
                maIntent.setAction(Intent.ACTION_VIEW);
                Uri maUri = Uri.parse("iflytekwst://wst.ahzwfw/jump?param={%22serviceId%22%3A%22a39f9545e8b7411fab342ec97d7b9077%22}");
                maIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                maIntent.setData(maUri);

                Intent ybIntent = new Intent(application, HomeActivity.class);
                ybIntent.setAction(Intent.ACTION_VIEW);
                Uri ybUri = Uri.parse("iflytekwst://wst.ahzwfw/jump?param={%22serviceId%22%3A%22857912ff9b9c4fe78784c36e761548d3%22}");
                ybIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ybIntent.setData(ybUri);


                // Short and long labels are the same escaped string, and each icon comes from a
                // drawable resource.
                ShortcutInfo scanShortcutInfo = new ShortcutInfo.Builder(application, "shortcut_scan")
                        .setShortLabel("\u626b\u4e00\u626b")
                        .setLongLabel("\u626b\u4e00\u626b")
                        .setIcon(Icon.createWithResource(application, R.drawable.shortcut_scan))
                        .setIntent(scanIntent)
                        .build();

                ShortcutInfo maShortcutInfo = new ShortcutInfo.Builder(application, "shortcut_ma")
                        .setShortLabel("\u5b89\u5fbd\u7801")
                        .setLongLabel("\u5b89\u5fbd\u7801")
                        .setIcon(Icon.createWithResource(application, R.drawable.shortcut_ma))
                        .setIntent(maIntent)
                        .build();

                ShortcutInfo ybShortcutInfo = new ShortcutInfo.Builder(application, "shortcut_yb")
                        .setShortLabel("\u5237\u533b\u4fdd")
                        .setLongLabel("\u5237\u533b\u4fdd")
                        .setIcon(Icon.createWithResource(application, R.drawable.shortcut_yb))
                        .setIntent(ybIntent)
                        .build();

                shortcutInfoList.add(scanShortcutInfo);
                shortcutInfoList.add(maShortcutInfo);
                shortcutInfoList.add(ybShortcutInfo);


                // setDynamicShortcuts replaces the whole dynamic set, so calling registerShort on
                // every start leaves exactly these three rather than piling up copies.
                shortcutManager.setDynamicShortcuts(shortcutInfoList);
            }
        }
    }

    private void initCrashReport() {
    }

    private void initX5() {
    }

    private void initUtdid() {
    }

    private void initUmeng() {
    }

    private void initEsscSdk() {
        EsscHandler.create().initSdkSo();
    }

    private void initFantaiApp() {
        FtAppHandler.getInstance().init(application);

    }

    /**
     * Initializes the one-tap verification SDK with a 5000 ms timeout; the result code and message
     * are only written to the debug log, so a failed init is not retried or reported here.
     */
    private void initJpushLogin() {
        JVerificationInterface.init(application, 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                WstLogUtil.d("JVerificationInterface","code = " + code + ", msg = " + content);
            }
        });
    }

    /**
     * Creates the three tables when the database is first created; inside the try, a failure on
     * one table skips the tables after it, and the exception is only printed.
     */
    private void initWstDB() {
        WstDbHelper.create(application, new DBHelpListener() {
            @Override
            public void onCreate(MPSQLiteDatabase mpSQLiteDatabase, ConnectionSource connectionSource) {
                try {
                    TableUtils.createTableIfNotExists(connectionSource, ServiceAuthorityTable.class);
                    TableUtils.createTableIfNotExists(connectionSource, ServiceListTable.class);
                    TableUtils.createTableIfNotExists(connectionSource, LongUseTable.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpgrade(MPSQLiteDatabase mpSQLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                try {
                    TableUtils.dropTable(connectionSource, ServiceAuthorityTable.class, true);
                    TableUtils.dropTable(connectionSource, ServiceListTable.class, true);
                    TableUtils.dropTable(connectionSource, LongUseTable.class, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    TableUtils.createTableIfNotExists(connectionSource, ServiceAuthorityTable.class);
                    TableUtils.createTableIfNotExists(connectionSource, ServiceListTable.class);
                    TableUtils.createTableIfNotExists(connectionSource, LongUseTable.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These settings are global and apply to every channel; init runs this as its first step.
     */
    private void initLiveEvent() {
        //设置全局配置，如autoClear,lifecycleObserverAlwaysActive
        LiveEventBus
                .config()
                .autoClear(true)//所有channel消息是否支持自动清除，
                .lifecycleObserverAlwaysActive(true);//生命周期观察者是否一直活跃
    }

    private void initShareSdk() {
        ShareHandler.initShareSdk(application);
    }

    private void registerMpaasPlugin() {
        MpaasPluginHandler.initMpaasPlugin();
    }

    private void androidNTakePhoto() {// android 7.0系统解决拍照的问题
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }


    /**
     * From API 28, reads the current ActivityThread through reflection and sets its private
     * mHiddenApiWarningShown flag to true, so the platform treats the hidden-API warning dialog as
     * already shown. If the class, method or field cannot be reached on a given release, the
     * exception is printed and start-up continues.
     */
    private void closeAndroidPDialog() {
        if (android.os.Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            Class aClass = Class.forName("android.app.ActivityThread");
            Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
