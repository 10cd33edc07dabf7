/*
 * Binds one service cell in a category grid, showing its title, its icon loaded through Glide, and
 * a corner badge marking whether the service is in myList. myList is the caller's shared list, so
 * a cell shows selections made elsewhere once it is rebound, for example after setView calls
 * notifyDataSetChanged.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 服务手册全部item的item
 */
public class HomeServiceBookAllSectionAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    private List<ServiceInfo> myList;
    private String s = "";
    private List<ServiceInfo> allDetailList;

    /**
     * Swaps the selection list and rebinds every cell so each corner badge is worked out again.
     */
    public void setView(List<ServiceInfo> myList) {
        this.myList = myList;
        this.notifyDataSetChanged();
    }

    public HomeServiceBookAllSectionAdapter(List<ServiceInfo> allDetailList, List<ServiceInfo> myList) {
        super(R.layout.item_home_service_book_content);
        this.allDetailList = allDetailList;
        this.myList = myList;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            helper.setText(R.id.service_title, item.getFwmc());
        }
        if (WstStringUtils.isNotBlank(item.getIcon())) {
            // Glide uses automatic disk caching and prefers RGB_565 decoding, which takes two
            // bytes per pixel instead of four but keeps no alpha channel.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .format(DecodeFormat.PREFER_RGB_565);
            Glide.with(mContext).load(item.getIcon()).apply(options).into(((ImageView) helper.getView(R.id.service_img)));
        }
        // Linear scan by id that stops at the first match; the work grows with myList for each
        // bound cell.
        boolean isMyService = false;
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i).getId().equals(item.getId())) {
                isMyService = true;
                break;
            }
        }
        // Selected services get the service_cut badge and others service_add, matching the cut or
        // add event the outer adapter posts when the cell is tapped.
        if (isMyService) {
            //删除
            WstImageUtil.loadDefaltImage(mContext, "", R.drawable.service_cut, R.drawable.service_cut, ((ImageView) helper.getView(R.id.service_coner)));
        } else {
            //添加
            WstImageUtil.loadDefaltImage(mContext, "", R.drawable.service_add, R.drawable.service_add, ((ImageView) helper.getView(R.id.service_coner)));
        }

    }
}
