/*
 * Shows dynamic search words as chips in item_ds_search rows. Chips alternate between two text
 * color and background styles by row position, and each chip's text is the ServiceInfo name.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * Describe:【搜索动态词的适配器】
 */
public class SearchDsAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    public SearchDsAdapter(@Nullable List<ServiceInfo> data) {
        super(R.layout.item_ds_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {

        TextView textView = helper.getView(R.id.item_ds_tv);

        // Even layout positions get color_ff5000 text on bg_ds_item_two, and odd positions get
        // color_5f6dff on bg_ds_item_one. Rows 0 and 2 therefore share the first style, and rows 1
        // and 3 the second.
        if (helper.getLayoutPosition() % 2 == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ds_item_two));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_5f6dff));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ds_item_one));
        }

        // Only a non-blank name is written to the chip.
        if (WstStringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.item_ds_tv, item.getName());
        }
    }
}
