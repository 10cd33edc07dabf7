/*
 * Shows each licence entry as a single image with corners rounded by 6 dp, with service_default
 * passed for both fallback images.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.LinenceBean;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.List;

public class HomeLicenceAdapter extends BaseQuickAdapter<LinenceBean, BaseViewHolder> {


    public HomeLicenceAdapter(@Nullable List<LinenceBean> data) {
        super(R.layout.item_home_licence, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LinenceBean item) {
        // dp2px converts the 6 dp radius to pixels for the current screen density, so the rounding
        // matches across devices.
        WstImageUtil.loadCornerImage(mContext, item.getIconRes(), R.drawable.service_default, R.drawable.service_default, SystemUtils.dp2px(mContext,6),helper.getView(R.id.licence_icon));
    }
}
