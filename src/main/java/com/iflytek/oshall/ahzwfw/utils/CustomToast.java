package com.iflytek.oshall.ahzwfw.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.iflytek.oshall.ahzwfw.databinding.LayoutToastWithIconTextBinding;

/**
 * 带图标的居中提示，如"验证成功"。
 * Usage: CustomToast.createToastConfig(activity).ToastShow("删除成功", R.drawable.toast_true_icon, 0);
 */
public class CustomToast {

    private final Activity activity;

    private CustomToast(Activity activity) {
        this.activity = activity;
    }

    public static CustomToast createToastConfig(Activity activity) {
        return new CustomToast(activity);
    }

    /**
     * @param text     提示文字，可含换行
     * @param iconRes  图标资源id
     * @param duration Toast.LENGTH_SHORT (0) 或 Toast.LENGTH_LONG (1)
     */
    public void ToastShow(String text, int iconRes, int duration) {
        // A finishing screen has no window left to show the toast over.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LayoutToastWithIconTextBinding binding = LayoutToastWithIconTextBinding.inflate(activity.getLayoutInflater());
        binding.toastImg.setImageResource(iconRes);
        binding.toastText.setText(text);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.show();
    }
}
