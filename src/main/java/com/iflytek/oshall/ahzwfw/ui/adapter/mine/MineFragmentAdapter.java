/*
 * Binds each HomeMyService.RowsBean in the list to an item_mine_fragment row, putting its fwmc in
 * the row's text and loading its icon URL into the row's image through WstImageUtil. The list
 * given to the constructor becomes the adapter's data, and BaseQuickAdapter calls convert once for
 * each row it binds.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdario.fido.sdk.StringChecks;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.List;

/**
 * Describe:【显示我的服务的适配器】
 */
public class MineFragmentAdapter extends BaseQuickAdapter<HomeMyService.RowsBean, BaseViewHolder> {

    public MineFragmentAdapter(@Nullable List<HomeMyService.RowsBean> data) {
        super(R.layout.item_mine_fragment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMyService.RowsBean item) {
        // fwmc is written with no blank check, so whatever value the bean holds goes to the text
        // view.
        helper.setText(R.id.mine_text, item.getFwmc());
        // The icon is loaded only when StringChecks.isNotBlank accepts it. recommend_circle serves as both the
        // placeholder and the error image.
        if (StringChecks.isNotBlank(item.getIcon())) {
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.recommend_circle, R.drawable.recommend_circle, helper.getView(R.id.mine_icon));
        }
    }
}
