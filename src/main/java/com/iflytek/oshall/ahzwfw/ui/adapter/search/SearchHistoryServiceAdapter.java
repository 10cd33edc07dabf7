/*
 * Shows previously used services as item_search_history_servcie rows, each with an icon loaded by
 * WstImageUtil and its fwmc name.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchHistoryServiceAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    public SearchHistoryServiceAdapter(@Nullable List<ServiceInfo> data) {
        super(R.layout.item_search_history_servcie, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {

        // A blank icon is replaced with "" on the item before loading. home_service_icon is both
        // the placeholder and the error image.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.service_icon));

        // The name is written only when it is not blank.
        if (WstStringUtils.isNotBlank(item.getFwmc())){
            helper.setText(R.id.service_name, item.getFwmc());
        }
    }
}
