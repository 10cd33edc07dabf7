/*
 * Lists areas where the service is opened, showing each area's name and checking the row whose
 * xzqhbm equals areaCode; setCheck swaps the code and redraws every row.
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
 * 我的页面城市选择 已开通
 */
public class MineAreaOpenedAdapter extends BaseQuickAdapter<MineAreaPayInfo, BaseViewHolder> {

    /**
     * Must be non-null, since convert calls equals on it; a code that matches no item leaves every
     * row unchecked.
     */
    private String areaCode;

    public MineAreaOpenedAdapter(@Nullable List<MineAreaPayInfo> data, String code) {
        super(R.layout.item_mine_area_opened, data);
        areaCode = code;
    }

    public void setCheck(String code) {
        areaCode = code;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MineAreaPayInfo item) {
        // A blank name leaves the text the reused row already had.
        if (WstStringUtils.isNotBlank(item.getXzqhbmTxt())) {
            helper.setText(R.id.dict_city, item.getXzqhbmTxt());
        }
        if (areaCode.equals(item.getXzqhbm())) {
            helper.setChecked(R.id.dict_city, true);
        } else {
            helper.setChecked(R.id.dict_city, false);
        }
    }
}
