/*
 * Binds each ElectronicService.RowsBean to an item_essc_city row, showing its fwmc as the service
 * title and loading its icon URL with WstImageUtil. BaseQuickAdapter calls convert once for each
 * bound row and uses the list given to the constructor as its data.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.other;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdario.fido.sdk.StringChecks;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ElectronicService;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.List;

public class EsscAdapter extends BaseQuickAdapter<ElectronicService.RowsBean, BaseViewHolder> {
    public EsscAdapter(List<ElectronicService.RowsBean> data) {
        super(R.layout.item_essc_city, data);
    }

    /**
     * The title and the icon are each bound only when StringChecks.isNotBlank accepts the value. service_default
     * fills both the placeholder and the error slots.
     */
    @Override
    public void convert(BaseViewHolder helper, ElectronicService.RowsBean item) {
        if (StringChecks.isNotBlank(item.getFwmc())) {
            helper.setText(R.id.service_title, item.getFwmc());
        }
        if (StringChecks.isNotBlank(item.getIcon())) {
            // mContext is the context held by BaseQuickAdapter, and the loaded image goes into the
            // row's service_img view.
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                    R.drawable.service_default,
                    R.drawable.service_default,
                    helper.getView(R.id.service_img));
        }
    }
}
