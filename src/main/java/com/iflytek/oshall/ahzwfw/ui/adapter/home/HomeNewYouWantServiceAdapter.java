/*
 * Shows each wanted service as a text row holding only its fwmc name.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeNewYouWantServiceAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {
    private Context context;

    public HomeNewYouWantServiceAdapter(@Nullable List<ServiceInfo> data, Context context) {
        super(R.layout.item_you_want_service_home, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        // A null item leaves the row as it is.
        if (item == null){
            return;
        }
        // A blank name is skipped, so the row keeps whatever text the layout or an earlier bind
        // set.
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            helper.setText(R.id.service_name, item.getFwmc());
        }
    }


}
