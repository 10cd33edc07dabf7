/*
 * Binds one service in the space menu grid to an icon and its cdName label; it is the same row
 * binding as the space-hall adapter, but on the item_space_service_child layout.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeSpaceMenuChildAdapter extends BaseQuickAdapter<WstServiceInfo,BaseViewHolder> {

    public HomeSpaceMenuChildAdapter(@Nullable List<WstServiceInfo> data) {
        super(R.layout.item_space_service_child,data);
    }

    @Override
    public void convert(BaseViewHolder helper, WstServiceInfo item) {
        // A blank icon is written back to the item as an empty string, with home_service_icon
        // passed for both fallback images.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.home_service_icon,
                R.drawable.home_service_icon, helper.getView(R.id.service_icon));
        // A blank cdName leaves the label as it was, so it is not cleared on a recycled cell.
        if (WstStringUtils.isNotBlank(item.getCdName())){
            helper.setText(R.id.service_name,item.getCdName());
        }
    }
}
