/*
 * Shows a plain list of strings in a dropdown, one per row, in the item_down_show layout.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class DownShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DownShowAdapter(@Nullable List<String> data) {
        super(R.layout.item_down_show, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Blank or null strings leave the content text as the reused row already had it.
        if (WstStringUtils.isNotBlank(item)) {
            helper.setText(R.id.content, item);
        }
    }
}
