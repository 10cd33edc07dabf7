/*
 * Binds each HomeMessageInfo into an item_login_help row, showing its trouble title in the name
 * view.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceHelpingAdapter extends BaseQuickAdapter<HomeMessageInfo, BaseViewHolder> {

    public ServiceHelpingAdapter(@Nullable List<HomeMessageInfo> data) {
        super(R.layout.item_login_help, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMessageInfo item) {
        // When the title is blank, no text is written and the name view keeps whatever it already
        // shows.
        if (WstStringUtils.isNotBlank(item.getTroubleTitle())) {
            helper.setText(R.id.name, item.getTroubleTitle());
        }
    }
}
