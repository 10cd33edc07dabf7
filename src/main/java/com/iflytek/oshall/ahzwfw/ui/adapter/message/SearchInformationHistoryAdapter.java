/*
 * Shows saved search strings, one per row, each written unchanged into the single text view of
 * item_information_history_search.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;

import java.util.List;

/**
 * 搜索历史：资讯
 */
public class SearchInformationHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public SearchInformationHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_information_history_search, data);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The entry is set as plain text, with no HTML parsing or date formatting.
        helper.setText(R.id.item_history_search_tv, item);


    }



}
