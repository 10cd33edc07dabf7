/*
 * Shows a full-screen popup that lists the given alternative verification names and reports the
 * tapped row's index and name to a callback. The constructor's array backs both the adapter list
 * and the name lookup on click, so row positions match array indices. showInBottom anchors the
 * popup to the decor view of the hosting Activity, so the Context must be an Activity when it is
 * called.
 */
package com.iflytek.oshall.biometric.wst.customview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.biometric.wst.R;
import com.iflytek.oshall.biometric.wst.databinding.DialogCertifyMoreBinding;
import com.iflytek.oshall.biometric.wst.ui.adapter.CertifyMoreAdapter;

import java.util.Arrays;

/**
 * 更多认证方式
 */

public class CertifyMoreWindow extends PopupWindow {
    public DialogCertifyMoreBinding binding;
    private Context mContext;
    private String [] mArray;
    private CertifyMoreAdapter certifyMoreAdapter;

    public CertifyMoreWindow(Context context, String [] strings, ItemClickCallback itemClickCallback) {
        super(context);
        mContext = context;
        mArray = strings;
        mItemClickCallback = itemClickCallback;
        init();
    }

    private void init() {
        binding = DialogCertifyMoreBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with outside touches enabled, together with the background drawable set below,
        // lets a back press or an outside touch dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupwindowAnimationStyle);
        ColorDrawable colorDrawable = new ColorDrawable(0x80000000);
        setBackgroundDrawable(colorDrawable);
        binding.moreRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Arrays.asList wraps the same array rather than copying it, so mArray[position] in the
        // click handler matches the tapped row. A null array throws here.
        certifyMoreAdapter = new CertifyMoreAdapter(Arrays.asList(mArray));
        binding.moreRecycler.setAdapter(certifyMoreAdapter);
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        certifyMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != mItemClickCallback){
                    // Tapping an item does not dismiss the popup, so the callback decides whether
                    // to close it. If the callback is null, taps do nothing.
                    mItemClickCallback.onItemClick(position,mArray[position]);
                }
            }
        });
    }

    public void showInBottom(){
        // Casts mContext to Activity, so a non-Activity Context given to the constructor throws
        // ClassCastException here.
        this.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    /**
     * Set in the constructor before init runs. It may be null, and the item click handler checks
     * for that.
     */
    private ItemClickCallback mItemClickCallback;
    public interface ItemClickCallback{
        void onItemClick(int index, String name);
    }
}
