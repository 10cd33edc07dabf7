/*
 * Binds dictionary entries into the item_hall_business grid cells; the list library inflates a
 * cell for each entry and calls convert to set its label.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.BsdtAllInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 办事大厅主题/对象九宫格: each cell shows the dictionary entry's name under the icon of the
 * item_hall_business layout.
 */
public class HallBusinessAdapter extends BaseQuickAdapter<BsdtAllInfo.ItemType, BaseViewHolder> {

    public HallBusinessAdapter(@Nullable List<BsdtAllInfo.ItemType> data) {
        super(R.layout.item_hall_business, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BsdtAllInfo.ItemType item) {
        // A blank or null name becomes empty text, so each bind overwrites the cell's label.
        helper.setText(R.id.item_hall_grid_tv, WstStringUtils.isNotBlank(item.getMc()) ? item.getMc() : "");
    }
}
