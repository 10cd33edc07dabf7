/*
 * Shows a list of strings with BaseQuickAdapter. Each row uses item_certify_more, and convert
 * writes the row's string into item_list_tv.
 */
package com.iflytek.oshall.biometric.wst.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.biometric.wst.R;

import java.util.List;

public class CertifyMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The list, possibly null, is handed to the superclass unchanged.
     */
    public CertifyMoreAdapter(@Nullable List<String> data) {
        super(R.layout.item_certify_more, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_list_tv, item);
    }
}
