/*
 * Binds each selected service into a row of a draggable list, showing its title and its icon with
 * the service_default drawable as placeholder and error image. Dragging is enabled by the caller
 * through the BaseItemDraggableAdapter base class; this adapter only binds data.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 服务手册我拥有adapter
 */
public class HomeServiceBookMyAdapter extends BaseItemDraggableAdapter<ServiceInfo, BaseViewHolder> {



    public HomeServiceBookMyAdapter(List<ServiceInfo> data) {
        super(R.layout.item_home_service_book, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        // A blank title or icon skips its update, so a recycled row keeps its earlier content.
        if(WstStringUtils.isNotBlank(item.getFwmc())){
            helper.setText(R.id.service_title, item.getFwmc());
        }
        if (WstStringUtils.isNotBlank(item.getIcon())) {
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.service_default, R.drawable.service_default, ((ImageView) helper.getView(R.id.service_img)));
        }
    }


}
