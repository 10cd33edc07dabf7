package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.HomeGuideEvent;
import com.iflytek.oshall.ahzwfw.databinding.DialogHomeGuideBinding;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class HomeGuideWindow extends PopupWindow implements View.OnClickListener {

    public DialogHomeGuideBinding binding;
    private Context context;
    /**
     * Optional callback; when it is null, a step click still advances nowStep but nobody is told.
     * nowStep below starts at 1, only ever grows, and is never reset within this window.
     */
    private GuideOnClick guideOnClick;
    //当前展示到第几步 默认第一步
    private int nowStep = 1;

    public HomeGuideWindow(Context context) {
        this.context = context;
        binding = DialogHomeGuideBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        //设置允许导航条栏包括这个PopupWindow
        setClippingEnabled(false);
        initView();
    }

    private void initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        binding.stepBtn.setOnClickListener(this);
        binding.jumpBtn.setOnClickListener(this);
        binding.iKnow.setOnClickListener(this);
    }

    /**
     * 按步骤显示对应的引导图
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void showGuideImg(int showNum) {
        // Cases 1 to 5 each set their own guide image. Any other value matches no case and leaves
        // the view as it was. Steps 4 and 5 also move the buttons.
        switch (showNum) {
            case 1:
                binding.guideImg.setImageDrawable(context.getResources().getDrawable(R.drawable.home_guide_one));
                break;
            case 2:
                binding.guideImg.setImageDrawable(context.getResources().getDrawable(R.drawable.home_guide_two));
                break;
            case 3:
                binding.guideImg.setImageDrawable(context.getResources().getDrawable(R.drawable.home_guide_three));
                break;
            case 4:
                binding.guideImg.setImageDrawable(context.getResources().getDrawable(R.drawable.home_guide_four));
                // Moves the button row from below the image to the image's bottom edge, raised by
                // half the image height minus the row's own height. For example, an image 600 px
                // tall and a row 100 px tall give a 200 px margin. Both heights come from the last
                // layout pass and are 0 before the views are laid out.
                RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) binding.buttonLayout.getLayoutParams();
                buttonParams.removeRule(RelativeLayout.BELOW);
                buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.guide_img);
                buttonParams.bottomMargin = binding.guideImg.getHeight() / 2 - binding.buttonLayout.getHeight();
                binding.buttonLayout.setLayoutParams(buttonParams);
                break;
            case 5:
                binding.buttonLayout.setVisibility(View.GONE);
                binding.iKnow.setVisibility(View.VISIBLE);
                binding.guideImg.setImageDrawable(context.getResources().getDrawable(R.drawable.home_guide_five));
                RelativeLayout.LayoutParams iKnowParams = (RelativeLayout.LayoutParams) binding.iKnow.getLayoutParams();
                iKnowParams.bottomMargin = binding.guideImg.getHeight() / 2;
                iKnowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.iKnow.setLayoutParams(iKnowParams);

                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_btn:
                // The step counts only when ClickCountUtil.isFastClick() returns true; otherwise
                // the click is ignored.
                if (ClickCountUtil.isFastClick()) {
                    nowStep++;
                    if (guideOnClick != null) {
                        guideOnClick.nextStep(nowStep);
                    }
                }
                break;
            case R.id.jump_btn:
            case R.id.i_know:
                LiveEventBus.get(HomeGuideEvent.class).post(new HomeGuideEvent(true));
                dismiss();
                break;

        }
    }

    public HomeGuideWindow setGuideOnClick(GuideOnClick guideOnClick) {
        this.guideOnClick = guideOnClick;
        return this;
    }

    public HomeGuideWindow setMargin(int top, int left, int right, int bottom) {
        // Draws the image for nowStep before the image's layout params are read, so this call is
        // what makes a step advance visible.
        showGuideImg(nowStep);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.guideImg.getLayoutParams();

        params.topMargin = top;
        params.leftMargin = left;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        //右边距！=0说明要靠右
        if (right != 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        //下边距！=0说明要靠下
        if (bottom != 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        binding.guideImg.setLayoutParams(params);
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is cut to the space below the anchor: screen height minus the
        // bottom of the anchor's visible rect. For example, 2340 - 400 = 1940 px. Below API 24 the
        // MATCH_PARENT height stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Written after the window is shown. Showing it through showAsDropDown does not write this
        // flag.
        WstPreferencesUtils.setBoolean(context,"HOME_GUIDE_FLAG",true);
    }

    public interface GuideOnClick {
        void nextStep(int nowStep);
    }
}
