/*
 * Binds one HomeMyService row into the same row layout the category lists use, removing HTML tags
 * from the name through FilterHtmlUtil.delHTMLTag before display. The icon loads with
 * service_default as placeholder and error image, and rows come from setNewData because the
 * constructor passes only the layout.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 便民服务页面-我常用adapter item
 */
public class HomePeopleUseAdapter extends BaseQuickAdapter<HomeMyService.RowsBean, BaseViewHolder> {


    public HomePeopleUseAdapter(List<HomeMyService.RowsBean> allDetailList) {
        super(R.layout.item_home_people_service_item);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMyService.RowsBean item) {
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            // Tags are stripped only from a non-blank name; a blank one leaves the recycled row's
            // text unchanged.
            helper.setText(R.id.service_title, FilterHtmlUtil.delHTMLTag(item.getFwmc()));
        }
        if (WstStringUtils.isNotBlank(item.getIcon())) {
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.service_default, R.drawable.service_default, ((ImageView) helper.getView(R.id.service_img)));
        }
    }
}
