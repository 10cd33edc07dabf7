/*
 * Binds hot child service rows of HomeMyService.RowsBean to item_home_hot_child_service. Each row
 * gets a title, an optional hot badge loaded from a web URL, and a usage count that switches to
 * the "亿" unit above one hundred million.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeHotChildServiceAdapter extends BaseQuickAdapter<HomeMyService.RowsBean, BaseViewHolder> {
    public HomeHotChildServiceAdapter(@Nullable List<HomeMyService.RowsBean> data) {
        super(R.layout.item_home_hot_child_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMyService.RowsBean item) {
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            helper.setText(R.id.title_tv, item.getFwmc());
        }

        if ("1".equals(item.getIsHot())) {
            if (WstStringUtils.isNotBlank(item.getHotIcon()) && (item.getHotIcon().startsWith("http://") || item.getHotIcon().startsWith("https://"))) {
                helper.getView(R.id.hot_icon).setVisibility(View.VISIBLE);
                // -1 is passed for both the placeholder and the error image.
                WstImageUtil.loadDefaltImage(mContext,item.getHotIcon(), -1, -1, helper.getView(R.id.hot_icon));
            } else {
                helper.getView(R.id.hot_icon).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.hot_icon).setVisibility(View.GONE);
        }

        if (WstStringUtils.isNotBlank(item.getClickCount())) {
            try {
                // Non-numeric text or a count outside int range throws NumberFormatException,
                // which is caught below, so use_num is left unset for this bind.
                int count = Integer.parseInt(item.getClickCount());
                if (count > 100000000) {
                    // Integer division drops the last six digits, then dividing by 100 gives
                    // hundreds of millions with two decimals: 123456789 → 123 → 1.23 → "1.23亿人使用".
                    count /= 1000000;
                    helper.setText(R.id.use_num, (float) count / 100.0F + "亿人使用");
                } else {
                    // Counts up to and including 100000000 show the raw string, for example
                    // "5000人使用" or "100000000人使用".
                    helper.setText(R.id.use_num, item.getClickCount() + "人使用");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
