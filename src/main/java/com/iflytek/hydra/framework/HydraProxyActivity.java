package com.iflytek.hydra.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Description： 向 WebActivity 的回流权限申请处理结果和 Activity 的 ActivityResult。
 * <p>
 * 这个功能不能封装于插件中，因为在插件中借助 Activity 来发送 Intent 时，需要该 Activity 的 ActivityResult 回调方法回调，
 * 而由于插件层没有 WebActivity 的引用，因此无法得到回调。
 */
public class HydraProxyActivity extends Activity {
    /**
     * Fixed request codes a plugin can pass as requestCode. Each code comes back unchanged in the
     * result broadcast, so a receiver can tell which request the broadcast answers.
     */
    public static final int PERMISSION_CODE_WRITE_STORAGE = 9527;
    public static final int PERMISSION_CODE_READ_STORAGE = 9528;
    public static final int PERMISSION_CODE_ACCESS_LOCATION = 9529;
    public static final int PERMISSION_CODE_RECORD_AUDIO = 9530;
    public static final int PERMISSION_CODE_READ_CONTACTS = 9531;
    public static final int PERMISSION_CODE_CAMARA = 9532;

    public static final String EXTRA_REQUEST_CODE = "extra_request_code";
    public static final String EXTRA_PERMISSIONS = "extra_permissions";
    public static final String EXTRA_GRANT_RESULTS = "extra_grant_results";
    public static final String EXTRA_RESULT_CODE = "extra_result_code";
    /**
     * Each action names both the launch intent and the matching result broadcast, so a receiver
     * filters on the action the plugin used to start the proxy.
     */
    public static final String ACTION_PERMISSION_RESULT = "hydra.action.permission.result";
    public static final String ACTION_ACTIVITY_RESULT = "hydra.action.activity.result";
    public static final String EXTRA_INTENT = "extra_intent";

    /**
     * The flag is static, so it is shared by every instance in the process rather than held per
     * activity.
     */
    private static boolean sIsRunning;

    /**
     * 返回 HydraProxyActivity 是否已启动。
     * 当多次快速调用 requestPermissions 方法时，要避免多次拉起该 Activity。
     */
    public static boolean isRunning() {
        return sIsRunning;
    }

    /**
     * 由于权限申请是只有 Activity 才能发起的，插件需要借助本 Activity 来发起权限申请，
     * 此处申请完毕后，就把结果发送给外部。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果返回给外部
        sIsRunning = false;
        Intent intent = new Intent(ACTION_PERMISSION_RESULT);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        // Permissions and grant results are echoed in the system's order, so a receiver matches
        // them by index.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_GRANT_RESULTS, grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Finishing here means each proxy instance serves exactly one request.
        finish();
    }

    /**
     * 由于各个插件没有持有外面的 Activity，这里就充当中转的 Activity，
     * 在这个类里面实现 onActivityResult 方法回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sIsRunning = false;
        Intent intent = new Intent(ACTION_ACTIVITY_RESULT);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        // data can be null when the launched activity returns no intent, so receivers must allow a
        // null EXTRA_INTENT.
        intent.putExtra(EXTRA_INTENT, data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sIsRunning = true;
        Intent intent = getIntent();
        String action = intent.getAction();
        // This is -1 when the launch intent has no request code extra.
        int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1);
        // 根据 action 代为发起 startActivityForResult 或权限申请
        if (ACTION_ACTIVITY_RESULT.equals(action)) {
            Intent activityIntent = intent.getParcelableExtra(EXTRA_INTENT);
            // The unpacked intent is rebuilt field by field with makeIntent before launch. The
            // answer returns through onActivityResult above.
            startActivityForResult(makeIntent(activityIntent), requestCode);
        } else if (ACTION_PERMISSION_RESULT.equals(action)) {
            String permissions[] = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also covers the proxy closing without any result, so isRunning does not stay true
        // after it is gone.
        sIsRunning = false;
    }

    @NonNull
    private Intent makeIntent(Intent priIntent) {
        // This copies the action, extras, data and type, flags, categories, clip data, component,
        // package, selector and source bounds into a fresh Intent.
        Intent intent = new Intent(priIntent.getAction());
        // Missing extras become an empty Bundle, so putExtras always gets a non-null argument.
        intent.putExtras(priIntent.getExtras() == null ? new Bundle() : priIntent.getExtras());
        // Data and type are set together because setData alone clears the type and setType alone
        // clears the data.
        intent.setDataAndType(priIntent.getData(), priIntent.getType());
        intent.addFlags(priIntent.getFlags());
        if (priIntent.getCategories() != null) {
            for (String c : priIntent.getCategories()) {
                intent.addCategory(c);
            }
        }
        intent.setClipData(priIntent.getClipData());
        intent.setComponent(priIntent.getComponent());
        intent.setPackage(priIntent.getPackage());
        intent.setSelector(priIntent.getSelector());
        intent.setSourceBounds(priIntent.getSourceBounds());

        return intent;
    }
}
