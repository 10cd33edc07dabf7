/*
 * Shows each string of a plain list in the content_tv view of its row. Blank or null strings are
 * skipped and leave whatever text the view already holds.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceAuthorizeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ServiceAuthorizeDetailAdapter(@Nullable List<String> data) {
        super(R.layout.item_service_authorize_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        if (WstStringUtils.isNotBlank(item)){
            helper.setText(R.id.content_tv, item);
        }
    }
}
