/*
 * Draws the list of service category tabs, where a tab whose isClick() is true gets bold text, a
 * visible click_tag marker and a white background. The tabs immediately before and after the
 * position given by setNowPosition receive the tablayout_top_bg and tablayout_bottom_bg drawables,
 * and every other tab the color_f4f4f4 background. The caller must set nowPosition and then
 * refresh the adapter for neighbour backgrounds to change.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomePeopleTabInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomePeopleServiceTabAdapter extends BaseQuickAdapter<HomePeopleTabInfo, BaseViewHolder> {

    /**
     * Item count captured at construction; it stays 0 when the data is null.
     */
    private int listSize = 0;
    /**
     * -1 means no position is known, so every unselected tab takes the plain color_f4f4f4
     * background.
     */
    private int nowPosition = -1;

    public void setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
    }

    public HomePeopleServiceTabAdapter(@Nullable List<HomePeopleTabInfo> data) {
        super(R.layout.item_home_people_service_tab, data);
        if (data != null) {
            listSize = data.size();
        }

    }

    @Override
    public void convert(BaseViewHolder helper, HomePeopleTabInfo item) {
        if (WstStringUtils.isNotBlank(item.getServiceName())) {
            helper.setText(R.id.service_name, item.getServiceName());
        } else {
            // Clearing the text explicitly keeps a recycled view from showing the previous tab's
            // name.
            helper.setText(R.id.service_name, "");
        }
        // isClick() is checked first, so the selected tab is styled the same whatever nowPosition
        // holds.
        if (item.isClick()) {
            helper.setTypeface(R.id.service_name,Typeface.defaultFromStyle(Typeface.BOLD));
            helper.getView(R.id.click_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_layout).setBackgroundResource(R.color.white);
        } else {
            if (nowPosition == -1) {
                helper.setTypeface(R.id.service_name,Typeface.defaultFromStyle(Typeface.NORMAL));
                helper.getView(R.id.click_tag).setVisibility(View.GONE);
                helper.getView(R.id.item_layout).setBackgroundResource(R.color.color_f4f4f4);
            } else {
                // Compares against the item's own getPosition(), not the adapter position.
                // Example: nowPosition 3 gives item 2 the top drawable and item 4 the bottom
                // drawable; every other unselected item gets color_f4f4f4.
                if (nowPosition == item.getPosition() + 1) {
                    helper.setTypeface(R.id.service_name,Typeface.defaultFromStyle(Typeface.NORMAL));
                    helper.getView(R.id.click_tag).setVisibility(View.GONE);
                    helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.tablayout_top_bg);
                } else if (nowPosition == item.getPosition() - 1) {
                    helper.setTypeface(R.id.service_name,Typeface.defaultFromStyle(Typeface.NORMAL));
                    helper.getView(R.id.click_tag).setVisibility(View.GONE);
                    helper.getView(R.id.item_layout).setBackgroundResource(R.drawable.tablayout_bottom_bg);
                } else {
                    helper.setTypeface(R.id.service_name,Typeface.defaultFromStyle(Typeface.NORMAL));
                    helper.getView(R.id.click_tag).setVisibility(View.GONE);
                    helper.getView(R.id.item_layout).setBackgroundResource(R.color.color_f4f4f4);
                }
            }

        }
    }
}
