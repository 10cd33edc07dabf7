/*
 * Lists permission switches and folds the switched-on ones into a single bit mask. Each row shows
 * an item's name and a switch mirroring isOpen. Tapping a switch flips that item's open state in
 * data and marks the adapter changed. getAuthorityCode then ORs the codes of all open items, or
 * returns -1 if no switch has been tapped since construction, which lets callers tell "unchanged"
 * apart from a real mask.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorityInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceSettingAdapter extends BaseQuickAdapter<ServiceAuthorityInfo, BaseViewHolder> {

    /**
     * Set by the first switch tap; nothing in this class clears it.
     */
    private boolean changeFlag = false;

    private List<ServiceAuthorityInfo> data;

    public ServiceSettingAdapter(@Nullable List<ServiceAuthorityInfo> data) {
        super(R.layout.item_service_setting, data);
        this.data = data;
    }

    /**
     * Example: open items with codes 1 and 4 plus a closed item with code 2 give 1 | 4 = 5. After
     * a change that leaves every item off, the result is 0, which is distinct from -1. Overlapping
     * bits from different items merge.
     */
    public int getAuthorityCode() {
        if (changeFlag) {
            int res = 0;
            for (ServiceAuthorityInfo serviceAuthorityInfo : this.data) {
                if (serviceAuthorityInfo.isOpen()) {
                    res |= serviceAuthorityInfo.getAuthorityCode();
                }
            }
            return res;
        }
        return -1;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceAuthorityInfo item) {
        if (WstStringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.authority_name, item.getName());
        } else {
            helper.setText(R.id.authority_name, "");
        }
        helper.setChecked(R.id.switch_btn, item.isOpen());
        helper.getView(R.id.switch_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFlag = true;
                // The switch is set from the item's state before the flip, and the flipped state
                // is then written to the entry at item.getPosition(). That position value must
                // equal the item's index in data for the right entry to change.
                helper.setChecked(R.id.switch_btn, !item.isOpen());
                data.get(item.getPosition()).setOpen(!item.isOpen());
            }
        });
    }
}
