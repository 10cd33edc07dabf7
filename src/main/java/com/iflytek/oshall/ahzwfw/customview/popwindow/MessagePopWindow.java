/*
 * Shows a focusable popup with delete and shield actions, in an upper and a lower variant.
 * setUpDown shows one of the two containers, delRlUp or delRlDown. Either delete text calls onDel
 * and either shield text calls onShield on the listener, when one is set. Every tap then dismisses
 * the window, so the listener is told at most once per showing.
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

import com.iflytek.oshall.ahzwfw.databinding.DialogMessageBinding;

public class MessagePopWindow<T> extends PopupWindow{

    public DialogMessageBinding binding;
    private LayoutInflater inflater;
    private Context context;

    private DelClickListener delClickListener;

    public MessagePopWindow(Context context){
        super(context);
        inflater = LayoutInflater.from(context);
        this.context = context;
        init();
    }

    private void init(){

        binding = DialogMessageBinding.inflate(inflater);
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


        // The up and down variants share the same handlers. The listener learns which action was
        // chosen, not which variant it came from.
        binding.delTvDown.setOnClickListener(view -> {
            if(delClickListener != null){
                delClickListener.onDel();
            }
            this.dismiss();//关闭弹窗
        });
        binding.delTvUp.setOnClickListener(view -> {
            if(delClickListener != null){
                delClickListener.onDel();
            }
            this.dismiss();//关闭弹窗
        });
        // A shield tap goes to onShield, never onDel, but it dismisses the window just like
        // delete.
        binding.shieldTvUp.setOnClickListener(view -> {
            if(delClickListener != null){
                delClickListener.onShield();
            }
            this.dismiss();//关闭弹窗
        });
        binding.shieldTvDown.setOnClickListener(view -> {
            if(delClickListener != null){
                delClickListener.onShield();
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
    public MessagePopWindow setUpDown(boolean isDown){

        // Hides one container and shows the other. Without this call, both keep the visibility
        // they have in the inflated layout.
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
        // From API 24 on, the WRAP_CONTENT height is replaced by the screen height minus the
        // anchor's visible bottom edge. This puts the window's bottom at the screen's bottom.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * onDel serves both delete texts and onShield both shield texts. Each is called before
     * dismiss.
     */
    public interface DelClickListener{
        void onDel();
        void onShield();
    }
}
