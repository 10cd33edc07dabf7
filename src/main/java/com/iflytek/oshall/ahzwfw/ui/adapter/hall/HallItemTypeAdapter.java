package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.BsdtAllInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 办事大厅事项类型: a three-column grid of item types, each cell showing the type's name under the
 * icon of the item_hall_type layout.
 */
public class HallItemTypeAdapter extends BaseQuickAdapter<BsdtAllInfo.ItemType, BaseViewHolder> {

    public HallItemTypeAdapter(@Nullable List<BsdtAllInfo.ItemType> data) {
        super(R.layout.item_hall_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BsdtAllInfo.ItemType item) {
        helper.setText(R.id.item_hall_grid_tv, WstStringUtils.isNotBlank(item.getMc()) ? item.getMc() : "");
    }
}
