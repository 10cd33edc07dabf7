/*
 * Binds WstServiceInfo entries to item_fixed_service as a coloured name label with an icon. The
 * colour comes from the item when one is given and from a default resource otherwise.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeFixedAdapter extends BaseQuickAdapter<WstServiceInfo, BaseViewHolder> {

    public HomeFixedAdapter(@Nullable List<WstServiceInfo> data) {
        super(R.layout.item_fixed_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WstServiceInfo item) {

        TextView serviceName = helper.getView(R.id.service_name);
        if (WstStringUtils.isNotBlank(item.getCdName())) {
            serviceName.setText(item.getCdName());
        }
        // A blank icon is replaced on the bean itself with an empty string, so the loader below
        // gets "" and the bean keeps that value afterwards.
        if (WstStringUtils.isBlank(item.getIcon())){
            item.setIcon("");
        }
        if(WstStringUtils.isNotBlank(item.getTextColor())){
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else; that exception is not caught here.
            serviceName.setTextColor(Color.parseColor(item.getTextColor()));
        } else{
            // A blank colour falls back to color_af4d20. Because a colour is set on every bind, a
            // recycled view does not keep another row's colour.
            serviceName.setTextColor(mContext.getResources().getColor(R.color.color_af4d20));
        }
        WstImageUtil.loadDefaltImage(mContext,item.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.service_icon));
    }
}
