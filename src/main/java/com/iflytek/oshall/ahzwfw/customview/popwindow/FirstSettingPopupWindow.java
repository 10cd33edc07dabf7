/*
 * Shows a full-screen, dimmed hint overlay whose first image is offset down by top pixels and
 * whose third image depends on what BiometricPromptManager.isHardwareDetected reports. The
 * constructor creates the manager before initWidget, which queries it once, and the caller's
 * listener goes on btnImg.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogSettingFirstBinding;
import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;

public class FirstSettingPopupWindow extends PopupWindow {
    public DialogSettingFirstBinding binding;
    private Activity activity;
    private int top;
    private BiometricPromptManager mManager;

    public FirstSettingPopupWindow(Activity activity, View.OnClickListener listener, int top) {
        super(activity);
        this.activity = activity;
        this.top = top;

        binding = DialogSettingFirstBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        this.setClippingEnabled(false);
        // This must come before initWidget, which calls isHardwareDetected on this manager.
        mManager = new BiometricPromptManager(activity);

        initWidget(listener);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initWidget(View.OnClickListener listener) {
        // The image is chosen once, at construction; if what the manager reports changes later,
        // the image does not follow.
        if (mManager.isHardwareDetected()) {
            binding.threeImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.account_security_four));
        } else {
            binding.threeImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.account_security_three));
        }
        binding.btnImg.setOnClickListener(listener);

        // This needs oneImg's parent to be a RelativeLayout, or the cast throws
        // ClassCastException; top is applied as a top margin in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.oneImg.getLayoutParams();
        layoutParams.topMargin = top;
        binding.oneImg.setLayoutParams(layoutParams);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 高度限制为锚点下方的剩余空间
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, heightPixels 2340 with the anchor's visible bottom at 540 gives a popup
            // 1800 pixels tall; below API 24 MATCH_PARENT stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
