/*
 * Lists areas where the service is not yet opened, showing only each area's name in the
 * item_mine_area_unopened layout, with no selection state.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MineAreaPayInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 我的页面城市选择 未开通
 */
public class MineAreaUnopenedAdapter extends BaseQuickAdapter<MineAreaPayInfo, BaseViewHolder> {

    public MineAreaUnopenedAdapter(@Nullable List<MineAreaPayInfo> data) {
        super(R.layout.item_mine_area_unopened, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineAreaPayInfo item) {
        // A blank name skips setText, so the row keeps whatever text its view already had.
        if(WstStringUtils.isNotBlank(item.getXzqhbmTxt())){
            helper.setText(R.id.dict_city,item.getXzqhbmTxt());
        }
    }
}
