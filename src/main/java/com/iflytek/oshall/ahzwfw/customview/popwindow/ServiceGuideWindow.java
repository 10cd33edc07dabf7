/*
 * Displays a full-screen guide overlay with a guide image placed by margins, a step button and a
 * dismiss button. nowStep starts at 1; each accepted step tap raises it and reports the new value
 * to GuideOnClick, which leaves the reaction to the caller. Call setMargin before showing, since
 * it applies the button and image setup for the current step and positions the image. Showing
 * through showAtLocation records a boolean preference flag.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceGuideBinding;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

/**
 * PPW
 *
 * @describe 引导布局
 */
public class ServiceGuideWindow extends PopupWindow implements View.OnClickListener {
    public DialogServiceGuideBinding binding;
    private Context context;
    private GuideOnClick guideOnClick;

    /**
     * Starts at 1 and only ever increases; showGuideImg changes the views only when it is 1.
     */
    private int nowStep = 1;//当前到哪一步

    public interface GuideOnClick{
        void nextStep(int step);
    }

    /**
     * 为窗口设置View
     *
     * @param context  上下文
     */
    public ServiceGuideWindow(Context context) {
        this.context = context;

        binding = DialogServiceGuideBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // With clipping off, the window may extend past the screen edges instead of being kept
        // inside them.
        setClippingEnabled(false);//允许窗口超出屏幕边界

        initView();
    }

    private void initView() {
        //设置弹出窗口的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        binding.stepBtn.setOnClickListener(this);
        binding.jumpBtn.setOnClickListener(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void showGuideImg(int step){
        // For step 1 the dismiss button is restyled and the step button hidden, so dismissal is
        // the only action offered; other steps change nothing here.
        if(step==1){

            binding.jumpBtn.setText(R.string.i_know);
            binding.jumpBtn.setTextColor(context.getResources().getColor(R.color.color_ff5000));
            binding.jumpBtn.setBackground(context.getResources().getDrawable(R.drawable.guide_white_bg));

            //只显示“我知道了”按钮
            binding.stepBtn.setVisibility(View.GONE);
            binding.guideImg.setImageDrawable(context.getResources().getDrawable(R.drawable.service_guide_three_new));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.step_btn:
                // The counter moves only when ClickCountUtil.isFastClick() returns true, and it
                // rises even when no GuideOnClick is set.
                if (ClickCountUtil.isFastClick()) {
                    nowStep++;
                    if(guideOnClick!=null){
                        guideOnClick.nextStep(nowStep);
                    }
                }
                break;
            case R.id.jump_btn:
                dismiss();
                break;
        }
    }

    public ServiceGuideWindow setGuideOnClick(GuideOnClick clickListener){
        this.guideOnClick = clickListener;
        return this;
    }

    /**
     * Margins are in pixels for guideImg inside its parent; the cast requires that parent to be a
     * RelativeLayout.
     */
    public ServiceGuideWindow setMargin(int top, int left, int right, int bottom){
        showGuideImg(nowStep);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.guideImg.getLayoutParams();

        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;

        // A non-zero right or bottom margin anchors the image to that parent edge; otherwise the
        // rule is removed and the layout's remaining rules apply, so setMargin(300, 40, 0, 0)
        // offsets the image 300 down and 40 across from the top-left.
        if(right!=0){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        if(bottom!=0){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }else{
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        binding.guideImg.setLayoutParams(layoutParams);
        return this;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The flag is written after the popup is shown, and only through this method, because
        // showAsDropDown is not overridden to set it.
        super.showAtLocation(parent, gravity, x, y);

        //弹出：标记
        WstPreferencesUtils.setBoolean(context, "SERVICE_GUIDE_FLAG", true);
    }
}
