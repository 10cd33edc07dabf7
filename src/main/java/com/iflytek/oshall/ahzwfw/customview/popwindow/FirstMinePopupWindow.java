/*
 * Shows a full-screen, dimmed hint overlay whose hint image is pushed down by a pixel offset the
 * caller gives, and puts the caller's listener on the OK button. The constructor stores top before
 * initWidget reads it, so the offset is in place before the window is shown.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.iflytek.oshall.ahzwfw.databinding.DialogMineFirstBinding;

public class FirstMinePopupWindow extends PopupWindow {
    public DialogMineFirstBinding binding;
    private Context mContext;
    private int top;

    public FirstMinePopupWindow(Context mContext, View.OnClickListener listener, int top) {
        super(mContext);
        this.mContext = mContext;
        this.top = top;

        binding = DialogMineFirstBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        // Clipping is off, so the overlay may extend beyond the screen edges.
        this.setClippingEnabled(false);

        initWidget(listener);
    }

    private void initWidget(View.OnClickListener listener) {
        binding.okButton.setOnClickListener(listener);

        // This cast needs hintOneImg's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.hintOneImg.getLayoutParams();
        layoutParams.topMargin = top;
        binding.hintOneImg.setLayoutParams(layoutParams);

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
            // Below API 24 the height stays MATCH_PARENT; from API 24 it becomes the screen height
            // minus the anchor's visible bottom.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
