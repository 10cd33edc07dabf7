/*
 * Binds each space-hall service to an icon and its cdName label, with home_service_icon passed as
 * both fallback images.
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

public class HomeSpaceHallAdapter extends BaseQuickAdapter<WstServiceInfo,BaseViewHolder> {

    public HomeSpaceHallAdapter(@Nullable List<WstServiceInfo> data) {
        super(R.layout.item_space_hall_service,data);
    }

    @Override
    public void convert(BaseViewHolder helper, WstServiceInfo item) {
        // A blank icon is stored back on the item as an empty string before it is handed to the
        // loader.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.home_service_icon,
                R.drawable.home_service_icon, helper.getView(R.id.service_icon));
        // A blank cdName leaves the label unset, so a recycled row keeps its previous text.
        if (WstStringUtils.isNotBlank(item.getCdName())){
            helper.setText(R.id.service_name,item.getCdName());
        }
    }
}
