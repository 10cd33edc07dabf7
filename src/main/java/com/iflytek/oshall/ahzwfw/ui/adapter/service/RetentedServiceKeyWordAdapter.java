/*
 * Binds each keyword string into the name view of item_retented_keyword; blank strings skip
 * setText, so a recycled row keeps its previous text.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class RetentedServiceKeyWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A null list is allowed, as the annotation states, and is passed straight to the base
     * adapter.
     */
    public RetentedServiceKeyWordAdapter(@Nullable List<String> data) {
        super(R.layout.item_retented_keyword, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        if(WstStringUtils.isNotBlank(item)){
            holder.setText(R.id.name,item);
        }
    }
}
