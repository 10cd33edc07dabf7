/*
 * Stand-in for the Lansatec (cloudwalk) liveness SDK (not served): the detection screen. Camera and detection are
 * devices that are not rebuilt: no face is ever seen, so after the action stage time (CwLiveConfig, 8 s when unset)
 * the detection fails with CODE_DETECT_TIMEOUT through the front detect callback (then the result page callback when
 * a fail page was asked for), and the screen closes. Leaving the screen earlier reports onLivenessCancel.
 */
package cn.lansatec.libproject;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.ResultPageCallback;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;

public class LiveStartActivity extends Activity {

    private static final int DEFAULT_TIMEOUT_S = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CwLiveConfig config;
    private boolean finished;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            finished = true;
            FrontDetectCallback callback = config == null ? null : config.getFrontDetectCallback();
            if (callback != null) {
                callback.onLivenessFail(new ErrorInfo(CwLiveCode.CODE_DETECT_TIMEOUT));
            }
            ResultPageCallback pageCallback = config == null ? null : config.getResultPageCallback();
            if (pageCallback != null && config.isShowFailResultPage()) {
                pageCallback.onResultPageFinish(1, CwLiveCode.CODE_DETECT_TIMEOUT);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = Builder.getLiveConfig();
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText("请正对手机，保持光线充足");
        setContentView(tip);
        int seconds = config != null && config.getActionStageTimeout() > 0 ? config.getActionStageTimeout() : DEFAULT_TIMEOUT_S;
        handler.postDelayed(timeout, seconds * 1000L);
    }

    @Override
    public void onBackPressed() {
        if (!finished) {
            finished = true;
            handler.removeCallbacks(timeout);
            FrontDetectCallback callback = config == null ? null : config.getFrontDetectCallback();
            if (callback != null) {
                callback.onLivenessCancel(CwLiveCode.CODE_CANCEL);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
