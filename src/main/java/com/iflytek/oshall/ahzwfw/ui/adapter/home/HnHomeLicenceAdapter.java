/*
 * Shows one licence icon per LinenceBean in item_hnhome_licence, with service_default as both
 * placeholder and error image.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.LinenceBean;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.List;

public class HnHomeLicenceAdapter extends BaseQuickAdapter<LinenceBean, BaseViewHolder> {
    public HnHomeLicenceAdapter(List<LinenceBean> newsBeans) {
        super(R.layout.item_hnhome_licence);
    }

    @Override
    public void convert(BaseViewHolder helper, LinenceBean item) {
        // Uses the no-cache variant of the image loader, unlike the other adapters here, with
        // getIconRes() as the source.
        WstImageUtil.loadDefaltImageWithoutCache(mContext,item.getIconRes(), R.drawable.service_default,R.drawable.service_default, helper.getView(R.id.service_img));
    }
}
