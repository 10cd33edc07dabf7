/*
 * Shows each HomeCountryCityInfo as a single image with 6 dp rounded corners in
 * item_home_county_city. The list is passed to the base constructor as the adapter's data.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeCountryCityInfo;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeCountyCityAdapter extends BaseQuickAdapter<HomeCountryCityInfo, BaseViewHolder> {
    public HomeCountyCityAdapter(@Nullable List<HomeCountryCityInfo> data) {
        super(R.layout.item_home_county_city, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCountryCityInfo item) {
        // Rows with a blank image URL skip the load, so city_icon keeps whatever the layout or an
        // earlier binding left in it.
        if (WstStringUtils.isNotBlank(item.getImgUrl())) {
            // The corner radius is converted from 6 dp to pixels for the current context before it
            // is handed to the loader.
            WstImageUtil.loadCornerImage(mContext,item.getImgUrl(), R.drawable.home_county_default, R.drawable.home_county_default, SystemUtils.dp2px(mContext,6),helper.getView(R.id.city_icon));
        }
    }
}
