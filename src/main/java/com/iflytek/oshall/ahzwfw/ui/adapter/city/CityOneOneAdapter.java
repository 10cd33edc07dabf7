/*
 * Fills each cell of the type 1 city grid with one image loaded from its CityInfo URL, passing
 * home_service_icon for both resource arguments.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.city;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CityInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 1+1适配器
 */
public class CityOneOneAdapter extends BaseQuickAdapter<CityInfo, BaseViewHolder> {

    /**
     * @param data 数据
     */
    public CityOneOneAdapter(@Nullable List<CityInfo> data) {
        // Every cell uses the item_city_one_one layout; the list is the copy made by
        // CityColumnAdapter.
        super(R.layout.item_city_one_one, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CityInfo item) {
        if (WstStringUtils.isBlank(item.getImgUrl())) {
            // This replaces a blank URL on the shared item itself, so the change is visible to the
            // other holders of that item.
            item.setImgUrl("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getImgUrl() , R.drawable.home_service_icon , R.drawable.home_service_icon ,
                helper.getView(R.id.imgCity));
    }

}
