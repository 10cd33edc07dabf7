/*
 * Shows each RelevanceLegalBean as an item_relevance_legal row with an organisation name, a
 * credential number and an organisation type name. Each of the three text views is written on
 * every bind, either with its value or with "".
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.other;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.RelevanceLegalBean;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class RelevanceLegalAdapter extends BaseQuickAdapter<RelevanceLegalBean, BaseViewHolder> {

    public RelevanceLegalAdapter(@Nullable List<RelevanceLegalBean> data) {
        super(R.layout.item_relevance_legal, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RelevanceLegalBean item) {

        // Writing "" for a blank value clears text left over from the item the recycled row showed
        // before. The two fields below follow the same pattern.
        if (WstStringUtils.isNotBlank(item.getOrgName())) {
            helper.setText(R.id.title_tv, item.getOrgName());
        } else {
            helper.setText(R.id.title_tv, "");
        }

        if (WstStringUtils.isNotBlank(item.getCredentNo())) {
            // The credential number is shown only after WstStringUtils.hideString with arguments 1
            // and 1; the raw value is never set on the view.
            helper.setText(R.id.number_tv, WstStringUtils.hideString(item.getCredentNo(), 1, 1));
        } else {
            helper.setText(R.id.number_tv, "");
        }

        if (WstStringUtils.isNotBlank(item.getOrgTypeName())) {
            helper.setText(R.id.type_tv, item.getOrgTypeName());
        } else {
            helper.setText(R.id.type_tv, "");
        }
    }
}
