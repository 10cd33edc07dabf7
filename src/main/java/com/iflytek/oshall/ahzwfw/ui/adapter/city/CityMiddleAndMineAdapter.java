/*
 * Shows each CityInfo as an icon and label in one item layout. The entry named "更多服务" gets a fixed
 * local drawable; every other entry loads its own image URL.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.city;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CityInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class CityMiddleAndMineAdapter extends BaseQuickAdapter<CityInfo, BaseViewHolder> {
    /**
     * The drawable given for the "更多服务" entry in place of a loaded image.
     */
    private int imgResId = R.drawable.home_more_service;

    public CityMiddleAndMineAdapter(List<CityInfo> data) {
        super(R.layout.item_home_middle_and_life, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityInfo item) {
        // A blank name leaves the label's current text unchanged.
        if (WstStringUtils.isNotBlank(item.getImgName())) {
            helper.setText(R.id.service_txt,item.getImgName());
        }
        // This entry is matched by its exact name and loads with an empty URL and imgResId for
        // both resource arguments.
        if ("更多服务".equals(item.getImgName())) {
            WstImageUtil.loadDefaltImage(mContext, "", imgResId , imgResId,
                    helper.getView(R.id.service_img));
        } else {
            if (WstStringUtils.isBlank(item.getImgUrl())) {
                // A blank URL is written back onto the item itself as an empty string before
                // loading.
                item.setImgUrl("");
            }
            WstImageUtil.loadDefaltImage(mContext, item.getImgUrl(), R.drawable.home_service_icon , R.drawable.home_service_icon ,
                    helper.getView(R.id.service_img));
        }

    }
}
