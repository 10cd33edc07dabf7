/*
 * Binds a service tile with a label, an icon and an optional hot badge. Two tiles are recognised
 * by their fwmc value and get fixed images instead of a remote icon: "更多服务" uses imgResId and "管理"
 * uses the home_service_edit drawable. All other tiles load bmfwIcon when it is set and icon
 * otherwise. The badge shows only for hot items whose hotIcon is a web address.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * describe:首页为您推荐和我的服务以及空间服务
 */
public class HomeMiddleAndMineAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {


    /**
     * Image for the "更多服务" tile and fallback for both fixed tiles; home_more_service unless the
     * second constructor gives another.
     */
    private int imgResId;


    public HomeMiddleAndMineAdapter(List<ServiceInfo> ServiceInfos) {
        super(R.layout.item_home_middle_and_mine, ServiceInfos);
        imgResId = R.drawable.home_more_service;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        // The label prefers bmfwJc, then fwmc; when both are blank the label is not set.
        if (WstStringUtils.isNotBlank(item.getBmfwJc())){
            helper.setText(R.id.service_txt,item.getBmfwJc());
        } else if (WstStringUtils.isNotBlank(item.getFwmc())){
            helper.setText(R.id.service_txt,item.getFwmc());
        }
        // The match uses fwmc even when the label shows bmfwJc instead.
        if ("更多服务".equals(item.getFwmc())) {
            WstImageUtil.loadDefaltImage(mContext, "", imgResId, imgResId, helper.getView(R.id.service_img));
        } else if ("管理".equals(item.getFwmc())) {
            WstImageUtil.loadDefaltImage(mContext, mContext.getResources().getDrawable(R.drawable.home_service_edit), imgResId, imgResId, helper.getView(R.id.service_img));
        } else {
            // A blank icon becomes an empty string, so the loader gets "" with home_service_icon
            // as both fallbacks.
            if (WstStringUtils.isBlank(item.getIcon())) {
                item.setIcon("");
            }
            //当存在bmfwIcon时则使用bmfwIcon
            if (WstStringUtils.isNotBlank(item.getBmfwIcon())){
                WstImageUtil.loadDefaltImage(mContext, item.getBmfwIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.service_img));
            }else {
                WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.service_img));
            }

        }
        //增加热门图标，可能是http://开头也有可能是图标名称
        if ("1".equals(item.getIsHot())) {
            // Only an http or https address is loaded; a plain icon name hides the badge, as does
            // any isHot other than "1".
            if (WstStringUtils.isNotBlank(item.getHotIcon())
                    &&(item.getHotIcon().startsWith("http://")||item.getHotIcon().startsWith("https://"))) {
                helper.getView(R.id.hot_icon).setVisibility(View.VISIBLE);
                // -1 is passed for both fallback images of the badge.
                WstImageUtil.loadDefaltImage(mContext, item.getHotIcon(), -1, -1, helper.getView(R.id.hot_icon));
            } else {
                helper.getView(R.id.hot_icon).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.hot_icon).setVisibility(View.GONE);
        }

    }

    /**
     * Same as the first constructor, but the caller chooses the image for the fixed tiles.
     */
    public HomeMiddleAndMineAdapter(List<ServiceInfo> ServiceInfos, int imgResId) {
        super(R.layout.item_home_middle_and_mine, ServiceInfos);
        this.imgResId = imgResId;
    }
}
