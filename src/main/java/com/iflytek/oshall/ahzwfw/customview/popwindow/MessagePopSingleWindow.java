/*
 * Shows a small, focusable popup with a transparent background that offers a single delete action.
 * It has one row meant for showing above the anchor and one for showing below it. setUpDown picks
 * which row is visible. Either row calls DelClickListener.onDel, when a listener is set, and then
 * dismisses the window.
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

import com.iflytek.oshall.ahzwfw.databinding.DialogMessageDelBinding;

public class MessagePopSingleWindow<T> extends PopupWindow{

    public DialogMessageDelBinding binding;
    private LayoutInflater inflater;
    private Context context;

    private DelClickListener delClickListener;

    public MessagePopSingleWindow(Context context){
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        init();
    }

    private void init(){

        binding = DialogMessageDelBinding.inflate(inflater);
        setContentView(binding.getRoot());
        //设置CustomPopupWindow的View
        //设置CustomPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置CustomPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置CustomPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置CustomPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);


        // Both rows run the same code, so the listener cannot tell which row was tapped.
        binding.delRlUp.setOnClickListener(v1 -> {
            if(delClickListener != null){
                delClickListener.onDel();
            }
            this.dismiss();//关闭弹窗
        });
        binding.delRlDown.setOnClickListener(v1 -> {
            if(delClickListener != null){
                delClickListener.onDel();
            }
            this.dismiss();//关闭弹窗
        });
    }

    public void setDelClickListener(DelClickListener delClickListener){
        this.delClickListener = delClickListener;
    }

    /**
     * 面板位置
     * @param isDown true 下方出现,需要提前调用 只能二选一
     */
    public MessagePopSingleWindow setUpDown(boolean isDown){

        // After this call exactly one of the two rows is visible. Without the call, both keep the
        // visibility the inflated layout gives them.
        if (isDown){
            binding.delRlDown.setVisibility(View.VISIBLE);
            binding.delRlUp.setVisibility(View.GONE);
        }else {
            binding.delRlDown.setVisibility(View.GONE);
            binding.delRlUp.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, this replaces the WRAP_CONTENT height with the space from the
        // anchor's visible bottom to the bottom of the screen. For example, 2340 - 1800 = 540 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Called when either delete row is tapped, just before the window dismisses.
     */
    public interface DelClickListener{
        void onDel();

    }
}
