/*
 * Binds each "my service" entry to a cell with a title and an icon, skipping either one when its
 * value is blank.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomePeopleMineServiceAdapter extends BaseQuickAdapter<HomeMyService.RowsBean, BaseViewHolder> {

    public HomePeopleMineServiceAdapter( List<HomeMyService.RowsBean> mapHistoryList) {
        super( R.layout.item_home_people_my_service,  mapHistoryList);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeMyService.RowsBean item) {
       if(WstStringUtils.isNotBlank(item.getFwmc())){
           helper.setText(R.id.service_title,item.getFwmc());
       }
       // service_default serves as both the placeholder and the error image while the icon loads.
       if(WstStringUtils.isNotBlank(item.getIcon())){
           WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                   R.drawable.service_default, R.drawable.service_default, helper.getView(R.id.service_img));
       }
    }


}
