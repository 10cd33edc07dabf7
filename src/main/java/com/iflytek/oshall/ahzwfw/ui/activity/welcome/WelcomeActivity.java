/*
 * Runs the launch screen and decides whether the app exits, shows the privacy agreement, opens the
 * tourist screen, or checks the privacy version before going home. onCreate rejects rooted devices
 * with a dialog and exits on Google devices, then branches on stored preference flags. The
 * agreement dialog and the privacy update screen report back through onActivityResult. The version
 * request reports back through handleMessage on mHandler. Both paths meet in startHome, which
 * starts the delayed SDK setup and hands off to startTimer, while onWindowFocusChanged separately
 * measures two layout views once to store density values.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.application.OSHApplication;
import com.iflytek.oshall.ahzwfw.core.handler.ExceptionHandler;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityWelcomeBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristActivity;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.NotchUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstTimeRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so the privacy version response posted to mHandler arrives in
 * handleMessage on the thread that created the handler.
 */
public class WelcomeActivity extends BaseUIActivity implements Handler.Callback {

    // 弹框的activity
    private Activity activity;
    // 当前页面的context
    private Context context;
    // 隐私更新
    private final int PRIVACY_UPDATE = 10001;
    // 隐私弹框
    private final int PRIVACY_DIALOG = 10003;
    /**
     * Created in initData with this activity as callback; getPrivacyVersion hands it to the
     * request client, so it must exist before that call.
     */
    private Handler mHandler;
    /**
     * Guards the density measurement so it runs only on the first focus change, not on every later
     * one.
     */
    private boolean startWelcome = false;
    /**
     * Inflated in getInflater and read later in onWindowFocusChanged to measure its two sizing
     * views.
     */
    public ActivityWelcomeBinding binding;
    // 不支持的谷歌设备型号
    private String googleDevice = "Pixel,Pixel1,Pixel2,Pixel3,Pixel4,Pixel5,Pixel6,Pixel7,Pixel8,Pixel9,Pixel10";

    @Override
    public View getInflater() {
        // The theme is set before inflating so the inflated views pick up its attributes.
        setTheme(R.style.Theme_AppTheme);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Handler(Callback) binds to the current thread's looper, so responses are delivered on
        // the thread running initData.
        mHandler = new Handler(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; any other result, such as backing out of the dialog, leaves
        // this screen open with nothing started.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == PRIVACY_UPDATE) {
                    startHome();
                } else if (requestCode == PRIVACY_DIALOG) {
                    if (data != null) {
                        // The dialog returns its choice as the string extra "flag"; "true" records
                        // agreement and goes home, "false" enters tourist mode, and any other
                        // value does nothing.
                        if ("true".equals(data.getStringExtra("flag"))) {
                            QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(context);
                            startHome();
                        } else if ("false".equals(data.getStringExtra("flag"))) {
                            //游客登录
                            if (activity != null && !activity.isFinishing()) {
                                // Storing this marker makes later launches take the tourist branch
                                // in onCreate and skip the agreement dialog.
                                WstPreferencesUtils.setString(activity, "TOURIST_VISIT", "tourist_version");
                                startActivity(new Intent(activity, TouristActivity.class));
                                finish();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android needs requestWindowFeature before any content is set, so these window calls stay
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundResource(R.drawable.bg_welcome);
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // 全局添加异常捕获
        ExceptionHandler.getInstance().init(getApplicationContext(), true);
        // 被带到前台时直接结束当前页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips the root, device and privacy checks, so an already running task
            // is not sent through the launch flow again.
            finish();
            return;
        }
        // 适配刘海屏
        initNotch();
        // The dialog cannot be cancelled, so its single button, which exits the whole app, is the
        // only way forward.
        if (SystemUtils.hasRootPrivilege()) {
            //rooted
            new CommonDialog(activity).setCancelAble(false)
                    .setTitleText("温馨提示")
                    .setContentText("本应用不支持ROOT设备")
                    .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                        @Override
                        public void onButtonClick(View v) {
                            ActivityTack.getInstance().appExit();
                        }
                    }, "我知道了").build();

        } else if (googleDevice.contains(SystemUtils.getSystemModel())
                || "google".equals(SystemUtils.getDeviceBrand()) || "Google".equals(SystemUtils.getDeviceBrand())) {
            // The model is matched as a substring of googleDevice, so "Pixel4" matches; the brand
            // must equal "google" or "Google" exactly. A match exits without any dialog.
            ActivityTack.getInstance().appExit();
        } else {
            //第一次安装弹出隐私弹框
            // 当前是授权登录版本的话，调用获取隐私版本接口
            if ("authorization".equals(WstPreferencesUtils.getString(activity, "USER_AUTHORIZATION"))) {
                // A stored "authorization" value means the user signed in before, so the server
                // privacy version is checked instead of showing the agreement.
                getPrivacyVersion();
            } else if ("tourist_version".equals(WstPreferencesUtils.getString(activity, "TOURIST_VISIT"))) {
                //如果用户之前已经选择以游客的方式进入，则直接进入游客版本
                startActivity(new Intent(activity, TouristActivity.class));
                // Finishing removes the welcome screen so back does not return to it.
                finish();
            } else {
                // With neither stored flag, the agreement dialog is shown and its answer arrives
                // in onActivityResult under PRIVACY_DIALOG.
                Intent intent = new Intent(this, PrivacyAgreementDialog.class);
                startActivityForResult(intent, PRIVACY_DIALOG);
            }
        }
    }

    @Override
    public void setScreenState(Boolean status, Boolean light) {
        // Both arguments are ignored and the base class always receives true and false.
        super.setScreenState(true, false);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message on this handler is treated as carrying a SoapResult in obj.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // 获取隐私版本接口
            case 4096:
                // A failed request skips parsing and still goes home.
                if (result.isFlag()) {
                    try {
                        String resultData = result.getData();
                        // Data that is null or not a JSON object skips the update check and falls
                        // through to startHome.
                        if (resultData != null && new JsonParser().parse(resultData).isJsonObject()) {
                            JsonObject jsonObject = new JsonParser().parse(resultData).getAsJsonObject();
                            // Requires hasUpdate whose string form is "1" and a non-blank
                            // currentVersion. For example {"hasUpdate":"1","currentVersion":"2"}
                            // opens the update screen when a version is already stored; with none
                            // stored it saves "2" and goes home.
                            if (jsonObject != null && jsonObject.get("hasUpdate") != null &&
                                    jsonObject.get("hasUpdate").isJsonPrimitive()
                                    && jsonObject.get("currentVersion") != null &&
                                    jsonObject.get("currentVersion").isJsonPrimitive()
                                    && "1".equals(jsonObject.get("hasUpdate").getAsString())
                                    && WstStringUtils.isNotBlank(jsonObject.get("currentVersion").getAsString())) {

                                // 当前设备不是首次安装的情况下弹出更新弹框
                                if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "PRIVACY_VERSION"))) {
                                    Intent intent = new Intent(activity, PrivacyUpdateActivity.class);
                                    intent.putExtra("privacyVersion", jsonObject.get("currentVersion").getAsString());
                                    startActivityForResult(intent, PRIVACY_UPDATE);
                                    // This break skips startHome, so going home waits for
                                    // PrivacyUpdateActivity to return RESULT_OK.
                                    break;
                                } else {
                                    // 保存版本号
                                    WstPreferencesUtils.setString(activity, "PRIVACY_VERSION",
                                            jsonObject.get("currentVersion").getAsString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed and the flow still reaches startHome.
                        e.printStackTrace();
                    }
                }
                startHome();
                break;
            default:
                break;
        }
        // Returning false tells the Handler the message was not fully handled.
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!startWelcome) {
            startWelcome = true;
            // Each view's pixel width is divided by 100, so a 300 px wide view gives 3.0.
            float density = (float) binding.getDensity.getWidth() / 100;
            float densityDp = (float) binding.getDensityDp.getWidth() / 100;
            BaseSaveInstance.getInstance().setDensity(density);
            BaseSaveInstance.getInstance().setDensityDp(densityDp);
        }
    }

    // 适配刘海屏
    private void initNotch() {
        // API 28 and above use the platform cutout mode; older versions fall back to vendor
        // checks, with Xiaomi tried before Huawei.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; //设置页面全屏显示
            getWindow().setAttributes(lp);
        } else {
            //通过工具类判断是否是刘海屏机型
            NotchUtil mNotchUtil = NotchUtil.getInstance();
            if (mNotchUtil.hasNotchForXiaomi(this)) {
                mNotchUtil.setFullScreenWindowLayoutInDisplayCutoutForXiaomi(getWindow());
            } else if (mNotchUtil.hasNotchForHuawei(this)) {
                mNotchUtil.setFullScreenWindowLayoutInDisplayCutoutForHuawei(getWindow());
            }
        }
    }

    /**
     * 获取应用配置隐私版本号
     */
    private void getPrivacyVersion() {
        Map<String, String> params = new HashMap<String, String>();
        String privacyVersion = WstPreferencesUtils.getString(activity, "PRIVACY_VERSION");
        // When no version is stored, the fixed value "100000" is sent instead.
        params.put("version", WstStringUtils.isBlank(privacyVersion) ? "100000" : privacyVersion);
        // The response is posted to mHandler with what = 4096, the case handleMessage matches.
        WstTimeRestClient.getInstance(10 * 1000L, 10 * 1000L, 0L).apiRequest("/tbsdtDict/queryPrivacyAgreementVersion", HttpMethod.GET,
                params, ResponseType.CUSTOM, mHandler, 4096);
    }

    private void startHome() {
        // 未同意隐私时发送同意广播
        if (!QuinoxlessPrivacyUtil.isUserAgreed(context)) {
            // Paths that never passed the agreement dialog, such as the stored-authorization path,
            // still send the agreed broadcast here.
            QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(context);
        }
        try {
            // SDK setup errors are printed and swallowed so navigation continues.
            InitSdkHandler.onCreate(OSHApplication.application).initDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a light sensor the app exits instead of continuing.
        if (SystemUtils.notHasLightSensorManager(this)) {
            ActivityTack.getInstance().appExit();
        } else {
            startTimer();
        }
    }

    private void startTimer() {
        // A non-blank HOME_GUIDE_AD value opens GuideActivity, otherwise HomeActivity; no delay is
        // applied.
        String homeguide_ad = WstPreferencesUtils.getString(activity, "HOME_GUIDE_AD");
        if (WstStringUtils.isNotBlank(homeguide_ad)) {
            Intent guideIntent = new Intent(activity, GuideActivity.class);
            startActivity(guideIntent);
        } else {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            startActivity(homeIntent);
        }
        // Finishing keeps the welcome screen out of the back stack.
        finish();
    }
}
