/*
 * Stand-in for the unitid liveness SDK (not served): the liveness screen that app screens extend. Camera and face
 * detection are devices that are not rebuilt: once the screen is shown, detection finds no face and, after the
 * configured detection time (FaceConfig.getTimeDetectModule), ends with Error_DetectTimeout through
 * onLivenessCompletion.
 */
package cn.unitid.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    /** The strip of captured images shown under the preview. */
    protected View mImageLayout;
    /** True once a session ended with a complete result. */
    protected boolean mIsCompletion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tipView;
    private boolean previewing;

    private final Runnable detectTimeout = new Runnable() {
        @Override
        public void run() {
            previewing = false;
            onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "检测超时", null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        tipView = new TextView(this);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText("请将脸移入框内");
        root.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout images = new LinearLayout(this);
        images.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(images, lp);
        mImageLayout = images;
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion && !previewing) {
            previewing = true;
            handler.postDelayed(detectTimeout, FaceSDKManager.getInstance().getFaceConfig().getTimeDetectModule());
        }
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    /** Stops the preview and the running detection. */
    public void stopPreview() {
        previewing = false;
        handler.removeCallbacks(detectTimeout);
    }

    /**
     * A session ended. base64ImageCropMap holds the best images (e.g. "bestImage0") for OK, null otherwise.
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        if (tipView != null) {
            tipView.setText(message);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
