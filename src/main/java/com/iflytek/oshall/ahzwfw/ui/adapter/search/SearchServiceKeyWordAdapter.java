/*
 * Binds each keyword string to a chip's name TextView in the keyword row of a search result.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchServiceKeyWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchServiceKeyWordAdapter(@Nullable List<String> data) {
        super(R.layout.item_service_keyword, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        // Null or blank entries skip setText, so the view keeps whatever text it already held.
        if (WstStringUtils.isNotBlank(item)) {
           helper.setText(R.id.name,item);
        }

    }

}
