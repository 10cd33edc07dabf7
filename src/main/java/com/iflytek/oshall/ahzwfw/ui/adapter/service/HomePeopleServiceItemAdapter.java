/*
 * Binds one service row for the category lists: the title from getFwmc() and the icon from
 * getIcon(), with the service_default drawable as both placeholder and error image. Rows come from
 * setNewData, as the constructor hands only the layout to the base adapter.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 便民服务页面adapter item
 */
public class HomePeopleServiceItemAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {


    public HomePeopleServiceItemAdapter(List<ServiceInfo> allDetailList) {
        super(R.layout.item_home_people_service_item);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        // A blank name or icon skips its update, so a recycled row keeps what it showed before.
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            helper.setText(R.id.service_title, item.getFwmc());
        }
        if (WstStringUtils.isNotBlank(item.getIcon())) {
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.service_default, R.drawable.service_default, ((ImageView) helper.getView(R.id.service_img)));
        }
    }
}
