/*
 * A full-screen popup that lists strings, with an optional title and a cancel button; tapping the
 * translucent outside area closes it. setList copies the strings into mList, the same list the
 * adapter shows, so a tapped position maps straight to its string. Item and cancel taps go to the
 * ClickListener and then close the window, but only when a listener is set; without one, those
 * taps leave the window open. The setters return this for chaining before the popup is shown.
 */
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.ahzwfw.databinding.DialogDownShowBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.dialog.DownShowAdapter;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从下弹出列表框
 */
public class DownShowWindow extends PopupWindow {

    public DialogDownShowBinding binding;
    private Context context;
    /**
     * A list owned here and shared with the adapter; setList refills it in place instead of
     * replacing it.
     */
    private List<String> mList;
    private DownShowAdapter adapter;
    private ClickListener clickListener;

    public DownShowWindow(Context context) {
        super(context);
        binding = DialogDownShowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        this.context = context;
        initView();
    }

    private void initView() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mList = new ArrayList<>();
        adapter = new DownShowAdapter(mList);
        binding.downRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.downRecycler.setAdapter(adapter);

        //点击外部隐藏
        binding.outDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //点击选择
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != clickListener) {
                    // position indexes mList because the adapter was given that same list.
                    clickListener.itemClick(position, mList.get(position));
                    DownShowWindow.this.dismiss();
                }
            }
        });

        //点击取消
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.cancelClick(v);
                    DownShowWindow.this.dismiss();
                }

            }
        });
    }

    public interface ClickListener {
        /**
         * 选择的数据
         *
         * @param position 第几个
         * @param mString  数据
         */
        void itemClick(int position, String mString);

        /**
         * 点击取消
         */
        void cancelClick(View v);

    }

    /**
     * This works because it runs after initView, whose setOnClickListener made outDialog
     * clickable; passing false stops outside taps from dismissing the popup.
     */
    public DownShowWindow setCancelable(boolean touch) {
        if (touch) {//点击外部隐藏
            binding.outDialog.setClickable(true);
        } else {//点击外部取消隐藏
            binding.outDialog.setClickable(false);
        }
        return this;
    }

    /**
     * 取消按钮文字
     */
    public DownShowWindow setCancelButton(String buttonName) {
        // A blank name keeps the button text from the layout.
        if (WstStringUtils.isNotBlank(buttonName)) {
            binding.cancel.setText(buttonName);
        }
        return this;
    }

    /**
     * 标题
     */
    public DownShowWindow setTitle(String buttonName) {
        // A blank title leaves titleTv's visibility and text as they were.
        if (WstStringUtils.isNotBlank(buttonName)) {
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.titleTv.setText(buttonName);
        }
        return this;
    }


    public DownShowWindow setList(List<String> list) {
        // A null or empty list is ignored and the previous items stay. Otherwise, a 2-item list
        // replaces 5 old items, for example, leaving exactly those 2.
        if (null != list && list.size() != 0) {
            if (mList != null) {
                mList.clear();
            } else {
                mList = new ArrayList<>();
            }

            mList.addAll(list);
            adapter.setNewData(mList);
        }
        return this;
    }

    public DownShowWindow setClickListener(ClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @SuppressLint("NewApi")
    @Override
    public void showAsDropDown(View parent) {
        // From API 24 on, the height is set to the screen height minus the anchor's bottom, for
        // example 1920 − 300 = 1620 px, so the list fills the space below the anchor.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }
}
