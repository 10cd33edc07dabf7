/*
 * Shows each theme zone as an item_theme_zone image with 6dp rounded corners, converted to pixels
 * for the device by SystemUtils.dp2px, using theme_icon as placeholder and error image.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeThemeZoneInfo;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ThemeZoneAdapter extends BaseQuickAdapter<HomeThemeZoneInfo, BaseViewHolder> {

    public ThemeZoneAdapter(@Nullable List<HomeThemeZoneInfo> data) {
        super(R.layout.item_theme_zone, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeThemeZoneInfo item) {
        // A blank image address skips the load entirely, so the ImageView keeps whatever it
        // already displays instead of showing theme_icon.
        if (WstStringUtils.isNotBlank(item.getThemePageImg())) {
            WstImageUtil.loadCornerImage(mContext, item.getThemePageImg(), R.drawable.theme_icon, R.drawable.theme_icon,
                    SystemUtils.dp2px(mContext, 6.0f), helper.getView(R.id.theme_icon));
        }
    }
}
