/*
 * Binds search suggestions, showing each item's highlight field rendered as HTML in the suggestion
 * row.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchThinkAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    public SearchThinkAdapter(@Nullable List<ServiceInfo> data) {
        super(R.layout.adapter_service_think, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ServiceInfo item) {
        // With a blank highlight no text is set, and this adapter uses the single-argument
        // fromHtml on every API level.
        if(WstStringUtils.isNotBlank(item.getHighlight())){
            helper.setText(R.id.thinkTxt, Html.fromHtml(item.getHighlight()));
        }
    }

}
