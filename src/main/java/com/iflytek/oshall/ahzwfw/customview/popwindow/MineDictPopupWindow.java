/*
 * Shows a full-screen dimmed picker for choosing one area from a three-column grid of opened
 * areas. The selected code and name live in this window. Tapping a grid item updates them, colors
 * the three service tags (orange when the area's flag is "1", grey otherwise), moves the adapter's
 * check mark and refreshes the confirm button. setAreaList loads the areas and checks any preset
 * code against them. The confirm button is enabled only when both code and name are non-blank, and
 * it passes them to sureClick. The close and outside views call cancelClick, and both paths then
 * dismiss.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MineAreaPayInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogMineDictPopupBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.MineAreaOpenedAdapter;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineDictPopupWindow extends PopupWindow implements View.OnClickListener {

    public DialogMineDictPopupBinding binding;

    private Context mContext;
    //已开通城市列表
    private List<MineAreaPayInfo> openedAreaList;
    //已开通城市适配器
    private MineAreaOpenedAdapter openedAdapter;
    //点击事件
    private DictClickListener dictClickListener;
    //当前选中区域代码
    private String selectAreaCode;
    //当前选中区域名称
    private String selectAreaName;

    /**
     * A null code or name is stored as an empty string, so the later equals calls on
     * selectAreaCode never run on null.
     */
    public MineDictPopupWindow(Context context, String areaCode, String areaName) {
        super(context);
        mContext = context;
        if (null == areaCode) {
            this.selectAreaCode = "";
        }else{
            this.selectAreaCode = areaCode;
        }
        if (null == areaName) {
            this.selectAreaName = "";
        }else{
            this.selectAreaName = areaName;
        }
        binding = DialogMineDictPopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景色
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 设置点击窗口外边窗口消失
        setFocusable(true);
        // With a background drawable set, PopupWindow also dismisses on touches outside its
        // bounds. That path does not call cancelClick.
        setTouchable(true);
        setOutsideTouchable(true);
        initWidget();
    }

    /**
     * 初始化值
     */
    private void initOpenedAreaShow() {
        // With a preset code, the loop looks for the first area whose getXzqhbm equals it. A match
        // colors the tags, updates the button and returns. If nothing matches, code and name are
        // cleared, so the button turns grey, and the code falls through to grey all three tags. A
        // blank code goes straight to the grey tags without touching the button.
        if (WstStringUtils.isNotBlank(selectAreaCode)) {
            for (int i = 0; i < openedAreaList.size(); i++) {
                if (selectAreaCode.equals(openedAreaList.get(i).getXzqhbm())) {
                    // The list's name replaces any name given to the constructor or to
                    // setSelectCity.
                    this.selectAreaName = openedAreaList.get(i).getXzqhbmTxt();
                    if ("1".equals(openedAreaList.get(i).getHasGjj())) {
                        setBackground(binding.gjjTv, mContext.getResources().getColor(R.color.color_ff5000));
                    } else {
                        setBackground(binding.gjjTv, mContext.getResources().getColor(R.color.color_e6e6e6));
                    }
                    if ("1".equals(openedAreaList.get(i).getHasSb())) {
                        setBackground(binding.sbTv, mContext.getResources().getColor(R.color.color_ff5000));
                    } else {
                        setBackground(binding.sbTv, mContext.getResources().getColor(R.color.color_e6e6e6));
                    }
                    if ("1".equals(openedAreaList.get(i).getHasYb())) {
                        setBackground(binding.ybTv, mContext.getResources().getColor(R.color.color_ff5000));
                    } else {
                        setBackground(binding.ybTv, mContext.getResources().getColor(R.color.color_e6e6e6));
                    }
                    setButtonBackground();
                    return;
                }
            }
            //如果没有，就进行空值处理
            selectAreaCode = "";
            selectAreaName = "";
            setButtonBackground();
        }

        setBackground(binding.gjjTv, mContext.getResources().getColor(R.color.color_e6e6e6));
        setBackground(binding.sbTv, mContext.getResources().getColor(R.color.color_e6e6e6));
        setBackground(binding.ybTv, mContext.getResources().getColor(R.color.color_e6e6e6));
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // Three columns, with vertical scrolling off, so the grid never scrolls by itself.
        GridLayoutManager openedRvManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.openedRecycler.setLayoutManager(openedRvManager);
        // 解决嵌套滑动冲突问题:当RecyclerView/NestedScrollView嵌套RecyclerView/NestedScrollView/ListView时
        binding.openedRecycler.setNestedScrollingEnabled(false);
        // The adapter gets this same list instance, and setAreaList refills it in place. The
        // adapter is also given the initial code so it can mark the checked item.
        openedAreaList = new ArrayList<>();
        openedAdapter = new MineAreaOpenedAdapter(openedAreaList, selectAreaCode);
        binding.openedRecycler.setAdapter(openedAdapter);
        openedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions beyond the list. Tapping the area that is already selected
                // returns before anything changes.
                if (openedAreaList != null && openedAreaList.size() > position) {
                    //如果点击的是同一个城市区域
                    if (selectAreaCode.equals(openedAreaList.get(position).getXzqhbm())) return;
                    //不是如果点击的是同一个城市区域,把选择的城市保存
                    selectAreaCode = openedAreaList.get(position).getXzqhbm();
                    selectAreaName = openedAreaList.get(position).getXzqhbmTxt();
                    //按该区域已开通的业务设置标签背景，未开通为灰色
                    if("1".equals(openedAreaList.get(position).getHasGjj())){
                        setBackground(binding.gjjTv, mContext.getResources().getColor(R.color.color_ff5000));
                    }else{
                        setBackground(binding.gjjTv, mContext.getResources().getColor(R.color.color_e6e6e6));
                    }
                    if("1".equals(openedAreaList.get(position).getHasSb())){
                        setBackground(binding.sbTv, mContext.getResources().getColor(R.color.color_ff5000));
                    }else{
                        setBackground(binding.sbTv, mContext.getResources().getColor(R.color.color_e6e6e6));
                    }
                    if("1".equals(openedAreaList.get(position).getHasYb())){
                        setBackground(binding.ybTv, mContext.getResources().getColor(R.color.color_ff5000));
                    }else{
                        setBackground(binding.ybTv, mContext.getResources().getColor(R.color.color_e6e6e6));
                    }
                    //改变选中
                    refreshCheck();
                    //重新设置确定按钮
                    setButtonBackground();
                }
            }
        });

        binding.outWindow.setOnClickListener(this);
        binding.outWindow2.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.sureButton.setOnClickListener(this);

        setButtonBackground();
    }

    /**
     * Each call builds a new rounded rectangle in the given color. The radius 6 is in pixels,
     * since GradientDrawable takes it that way.
     */
    private void setBackground(TextView textView, @ColorInt int color) {
        //指定颜色的圆角背景
        GradientDrawable gradientDrawableNor = new GradientDrawable();
        gradientDrawableNor.setColor(color);
        gradientDrawableNor.setCornerRadius(6);
        textView.setBackgroundDrawable(gradientDrawableNor);
    }

    /**
     * 判断选择（至少选中一项）
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setButtonBackground() {
        // Both values are needed. A code without a name, or a name without a code, leaves the
        // button grey and not clickable.
        if (WstStringUtils.isNotBlank(selectAreaCode) && WstStringUtils.isNotBlank(selectAreaName)) {
            binding.sureButton.setBackground(mContext.getResources().getDrawable(R.drawable.login_orange_button_bg));
            binding.sureButton.setTextColor(mContext.getResources().getColor(R.color.white));
            binding.sureButton.setClickable(true);
        } else {
            binding.sureButton.setBackground(mContext.getResources().getDrawable(R.drawable.login_gray_button_bg));
            binding.sureButton.setTextColor(mContext.getResources().getColor(R.color.color_bbbbbb));
            binding.sureButton.setClickable(false);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // close_layout and the two out_window views cancel. sure_button only reaches here while
        // setButtonBackground has left it clickable.
        switch (view.getId()) {
            case R.id.close_layout:
            case R.id.out_window:
            case R.id.out_window_2:
                if (dictClickListener != null) {
                    dictClickListener.cancelClick();
                }
                dismiss();
                break;
            case R.id.sure_button:
                if (dictClickListener != null) {
                    dictClickListener.sureClick(selectAreaCode, selectAreaName);
                }
                dismiss();
                break;
        }
    }

    /**
     * 刷新选中状态
     */
    public void refreshCheck() {
        // Only the adapter's checked code changes. Tag colors and the confirm button stay as they
        // are.
        openedAdapter.setCheck(this.selectAreaCode);
    }

    public MineDictPopupWindow setAreaList(List<MineAreaPayInfo> areaList) {
        // A null list is ignored and the current contents stay. An empty list clears the grid, and
        // the following check then clears any preset code.
        if (null != areaList) {
            if (openedAreaList == null) {
                openedAreaList = new ArrayList<>();
            } else {
                openedAreaList.clear();
            }
            openedAreaList.addAll(areaList);
            openedAdapter.setNewData(this.openedAreaList);
            initOpenedAreaShow();
        }
        return this;
    }

    public MineDictPopupWindow setDictClickListener(DictClickListener listener) {
        this.dictClickListener = listener;
        return this;
    }

    public MineDictPopupWindow setSelectCity(String selectAreaCode, String selectAreaName) {
        if (null == selectAreaCode) {
            this.selectAreaCode = "";
        }else{
            this.selectAreaCode = selectAreaCode;
        }
        if (null == selectAreaName) {
            this.selectAreaName = "";
        }else{
            this.selectAreaName = selectAreaName;
        }
        // Unlike an item click, this does not recolor the tags or the confirm button. Calling it
        // before setAreaList lets that call match and color the new code.
        refreshCheck();
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height is cut to the space below the anchor's visible bottom edge.
        // For example, a 2340 px screen and an anchor ending at 300 give 2040 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * cancelClick fires for the close and outside views. sureClick receives the current code and
     * name when confirm is tapped.
     */
    public interface DictClickListener {
        void cancelClick();

        void sureClick(String code, String name);
    }
}
