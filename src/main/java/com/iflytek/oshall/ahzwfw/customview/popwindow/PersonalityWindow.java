/*
 * Shows a full-screen popup listing reasons to turn off personalised recommendations, where the
 * user can tick several reasons and type free text. Ticks live on the CommonInfo objects in mList.
 * The adapter click listener writes them and submitBtn reads them, so both must see the same list,
 * and setData swaps that list for both at once. Submit checks the selection, joins the chosen ids
 * and hands them with the typed text to the CompleteClick callback, so setCompleteClick must
 * install that callback before the user can submit. Closing stores a preference flag and
 * dismisses.
 */
package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CommonInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogPersonalityChosenBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.PersonalReasonAdapter;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalityWindow extends PopupWindow implements View.OnClickListener {

    public DialogPersonalityChosenBinding binding;
    private Context mContext;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Shared source of reason entries; each entry's checked flag is the selection state that
     * submitBtn later filters.
     */
    private List<CommonInfo> mList;

    private PersonalReasonAdapter reasonAdapter;

    /**
     * Rebuilt on every submit from the checked entries of mList, so it carries nothing from one
     * submit to the next.
     */
    private List<CommonInfo> finalList;

    /**
     * Receives the comma-joined ids and the trimmed text, and is called only after both submit
     * checks pass.
     */
    private CompleteClick completeClick;

    //点击提交事件
    public interface CompleteClick {
        void onClick(String ids, String Reason);
    }

    public PersonalityWindow(Context context, List<CommonInfo> reasonList, WstLoadingDialog mLoadingDialog) {

        mContext = context;
        this.mList = reasonList;
        this.mLoadingDialog = mLoadingDialog;

        binding = DialogPersonalityChosenBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());//设置view
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置布局宽 也可用指定宽度 512 单位为像素
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);//设置布局高
        // Semi-transparent black backdrop behind the full-screen content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true); //设置允许在外点击消失
        setTouchable(true);//设置触摸
        setOutsideTouchable(true);

        initWidget();
    }

    private void initWidget() {
        finalList = new ArrayList<>();

        // Vertical scrolling is turned off in the layout manager, so the recycler does not scroll
        // its rows by itself.
        binding.personalRecycler.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });

        reasonAdapter = new PersonalReasonAdapter(mList);
        binding.personalRecycler.setAdapter(reasonAdapter);
        reasonAdapter.setNewData(mList);

        reasonAdapter.setListener(new PersonalReasonAdapter.ClickItemListener() {
            @Override
            public void onClick(CommonInfo info, ImageView imgView, int pos) {
                // The icon's activated state decides which way the toggle goes, and every mList
                // entry sharing the clicked id is set to match, so entries with duplicate ids stay
                // in step.
                if (imgView.isActivated()) {
                    imgView.setActivated(false);

                    for (CommonInfo commonInfo : mList) {
                        if (commonInfo.getId().equals(info.getId())) {
                            commonInfo.setChecked(false);
                        }
                    }

                    // Only the entry with id "999" drives the free-text area; hiding it leaves any
                    // typed text in reasonEdit, and submitBtn still reads that text.
                    if (info.getId().equals("999")) {
                        //其他选项 点击时隐藏输入框
                        binding.editLayout.setVisibility(View.INVISIBLE);
                    }

                } else {
                    imgView.setActivated(true);

                    for (CommonInfo commonInfo : mList) {
                        if (commonInfo.getId().equals(info.getId())) {
                            commonInfo.setChecked(true);
                        }
                    }

                    if (info.getId().equals("999")) {
                        //其他选项 点击时显示输入框
                        binding.editLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.outWindow.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.submitReason.setOnClickListener(this);
    }

    private void submitBtn() {
        //点击提交按钮
        finalList = new ArrayList<>();

        for (CommonInfo mInfo : mList) {
            if (mInfo.isChecked()) {
                finalList.add(mInfo);
            }
        }

        // With nothing ticked, a toast asks for a reason and the callback is not called.
        if (finalList.size() == 0) {
            //如果集合为空
            WstToastUtil.showToast(mContext, "请选择关闭个性化推荐的原因");
            return;
        } else {
            //继续执行接下来操作

            for (CommonInfo commonInfo : finalList) {
                // If "999" is among the ticked entries, the trimmed text must not be blank;
                // otherwise a toast asks for the text and submission stops before any ids are
                // joined.
                if (commonInfo.getId().equals("999") && WstStringUtils.isBlank(binding.reasonEdit.getText().toString().trim())) {
                    WstToastUtil.showToast(mContext, "请填写具体原因");
                    return;
                }
            }


        }

        //点击完成之后，进行提交原因操作，取消个性化推荐
        String idStr = "";
        //拼接到入参上的字符串直接传给接口
        for (int i = 0; i < finalList.size(); i++) {
            // Blank ids are skipped and each kept id gets a trailing comma: ticked ids "2" and
            // "999" give "2,999,".
            if (WstStringUtils.isNotBlank(finalList.get(i).getId())) {
                idStr += finalList.get(i).getId() + ",";
            }
        }

        // This method does not dismiss the popup; it only hands the result to the callback.
        completeClick.onClick(idStr, binding.reasonEdit.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeLayout:
                //关闭弹窗
                WstPreferencesUtils.setString(mContext, "PERSONAL_REASON_SUBMIT", "1");//表示弹框不管按什么按钮都点击过
                dismiss();
                break;
            case R.id.submit_reason:
                // submitBtn runs only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    submitBtn();
                }
                break;

        }
    }

    public PersonalityWindow setCompleteClick(CompleteClick completeClick) {
        this.completeClick = completeClick;
        return this;
    }

    /**
     * Replaces the list that the click handler and submitBtn read, and rebinds the adapter;
     * checked flags already set on the new entries count as selected at submit.
     */
    public void setData(List<CommonInfo> mList) {
        this.mList = mList;
        reasonAdapter.setNewData(mList);
    }
}
