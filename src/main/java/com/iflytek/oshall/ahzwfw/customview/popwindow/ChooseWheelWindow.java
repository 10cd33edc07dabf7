/*
 * Shows a popup holding a single-column wheel of strings. Tapping submit or the select icon passes
 * the highlighted string to a CompleteClick callback and closes the popup, and cancel just closes
 * it. The constructor inflates the binding, sets the popup's size and click handlers, then builds
 * the wheel before any data exists. setList supplies the strings and resets the chosen index, so a
 * confirm tap can only deliver a value after it has been called. The wheel's change listener keeps
 * optionsOne in step with the scroll position, and onClick reads that index from mlist.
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

import com.ixdario.fido.sdk.WheelOptions;
import com.ixdario.fido.sdk.OnOptionsSelectChangeListener;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogChooseWheelBinding;

import java.util.List;

/**
 * 滚轮
 */
public class ChooseWheelWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Activity mContext;
    /**
     * Built once in initWheel and reused; setList feeds it new data instead of creating a new
     * wheel.
     */
    private WheelOptions<String> wheelOptions;
    private boolean isRestoreItem = false;
    private CompleteClick completeClick;
    private List<String> mlist;
    /**
     * Index of the highlighted row in mlist; the wheel listener updates it and setList resets it
     * to 0.
     */
    private int optionsOne = 0;

    public DialogChooseWheelBinding binding;

    public ChooseWheelWindow(Activity context) {
        super(context);
        this.mContext = context;
        binding=DialogChooseWheelBinding.inflate(LayoutInflater.from(context));
        mMenuView= binding.getRoot();
        setContentView(mMenuView);
        initView();
    }

    /**
     * 初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {


        binding.submit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.ivSelect.setOnClickListener(this);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.PopupwindowAnimationStyle);
        this.update();
        // 初始化滚动
        initWheel();
    }


    /**
     * 滚动
     */
    private void initWheel() {
        // Runs from the constructor, so mlist is still null here and the picker stays empty until
        // setList is called.
        wheelOptions = new WheelOptions<>(binding.wheelLayout, isRestoreItem);
        wheelOptions.setCyclic(false); //循环
        wheelOptions.setDividerColor(R.color.color_e0e0e0); //分割线颜色
        wheelOptions.setTextColorOut(R.color.color_333333); //item颜色
        wheelOptions.setTextColorCenter(R.color.color_288ff4); //item选中颜色
        wheelOptions.setTextContentSize(15);//item字号
        wheelOptions.setLineSpacingMultiplier(3.0f);//分割线数量
        wheelOptions.setDividerWidth(3);//item的距离
        wheelOptions.setPicker(mlist, null, null);//数据
        // Only the first column gets data, because the second and third pickers are null, so only
        // options1 is kept.
        wheelOptions.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            /**
             * 联动监听
             * @param options1
             * @param options2
             * @param options3
             */
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                optionsOne = options1;//选中第几个
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
            case R.id.iv_select:
                // Nothing is delivered when no callback is set or the index falls outside mlist
                // (for example optionsOne 3 with a 3-item list). The popup closes either way.
                if (null != completeClick && optionsOne < mlist.size()) {
                    completeClick.onClick(mlist.get(optionsOne));
                }
                dismiss();
                break;
        }
    }

    /**
     * 选择的数据
     */
    public ChooseWheelWindow setList(List<String> list) {
        this.mlist = list;
        // Reset so that the first row of the new list is the choice when the user confirms without
        // scrolling.
        optionsOne = 0;
        wheelOptions.setPicker(mlist, null, null);//数据
        return this;
    }

    public interface CompleteClick {
        void onClick(String option);
    }

    public ChooseWheelWindow setCompleteClick(CompleteClick completeClick) {
        this.completeClick = completeClick;
        return this;
    }

    @Override
    public void showAsDropDown(View parent) {
        // From API 24 on, the height runs from the anchor's bottom edge to the screen bottom: a
        // screen height of 2000 px with the anchor's bottom at 400 px gives 1600 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }

}
