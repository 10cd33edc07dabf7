/*
 * Shows authorised services as rows with an icon, a service name and an authorisation time. Icons
 * load through WstImageUtil with service_default given as both the placeholder and the error
 * drawable. Name and time are cleared when blank, so recycled rows do not keep older values.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorizeListInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceAuthorizeListAdapter extends BaseQuickAdapter<ServiceAuthorizeListInfo, BaseViewHolder> {

    /**
     * Label prefix for the time row. The create time after it is shown as received, with no date
     * reformatting.
     */
    private final String TIME = "授权时间：";

    public ServiceAuthorizeListAdapter(@Nullable List<ServiceAuthorizeListInfo> data) {
        super(R.layout.item_service_authorize, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ServiceAuthorizeListInfo item) {
        if (WstStringUtils.isNotBlank(item.getIcon())){
            // mContext is the context field inherited from BaseQuickAdapter. A blank icon takes
            // the other branch, which passes an empty path with the same drawables.
            WstImageUtil.loadDefaltImage(mContext,item.getIcon(), R.drawable.service_default, R.drawable.service_default, (ImageView) helper.getView(R.id.service_img));
        }else {
            WstImageUtil.loadDefaltImage(mContext,"", R.drawable.service_default, R.drawable.service_default, (ImageView) helper.getView(R.id.service_img));
        }

        if (WstStringUtils.isNotBlank(item.getServiceName())){
            helper.setText(R.id.title_tv,item.getServiceName());
        }else {
            helper.setText(R.id.title_tv, "");
        }

        if (WstStringUtils.isNotBlank(item.getCreateTime())){
            helper.setText(R.id.time_tv, TIME + item.getCreateTime());
        }else {
            helper.setText(R.id.time_tv, "");
        }

    }
}
