/*
 * Shows a list of plain strings, one per item_wst_authorization row, in the row's authorization
 * text view.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.other;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * Describe:【展示获取的权限列表】
 */
public class AuthorizationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AuthorizationAdapter(@Nullable List<String> data) {
        super(R.layout.item_wst_authorization, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Only strings that WstStringUtils.isNotBlank accepts are written; for the rest the text
        // view is not updated.
        if (WstStringUtils.isNotBlank(item)) {
            helper.setText(R.id.authorization, item);
        }
    }
}
