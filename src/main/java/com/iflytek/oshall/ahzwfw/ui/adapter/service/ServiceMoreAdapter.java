/*
 * Binds ServiceInfo items into adapter_service_more cells. Each cell shows the value of getFwmc as
 * its name and the item's more-icon, with service_default as placeholder and error image. The name
 * is coloured according to whether the item carries any highlight value.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceMoreAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    /**
     * Hides the base adapter's mContext, so every use of mContext in this class resolves to the
     * Context passed to the constructor.
     */
    private Context mContext;

    public ServiceMoreAdapter(@Nullable List<ServiceInfo> data, Context context) {
        super(R.layout.adapter_service_more, data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        helper.setText(R.id.service_name, item.getFwmc());
        WstImageUtil.loadDefaltImage(mContext,
                item.getServiceMoreIcon(), R.drawable.service_default, R.drawable.service_default,
                helper.getView(R.id.service_icon));

        //获取到title的控件，根据数据判断是否点亮
        TextView title = helper.getView(R.id.service_name);
        //当前条目是否激活
        if (WstStringUtils.isNotBlank(item.getHighlight())) {
            // Any non-blank highlight, whatever its content, colours the name color_ff5000.
            // Otherwise color_666666 is set explicitly, so a reused cell is reset.
            title.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }
}
