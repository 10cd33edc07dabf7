package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CollectItemAllInfo;

import java.util.List;

/**
 * 我的收藏（事项）: each row shows the collected item's name, in the same one-line row as the
 * evaluation list.
 */
public class MyCollectAdapter extends BaseQuickAdapter<CollectItemAllInfo.RowsBean, BaseViewHolder> {

    public MyCollectAdapter(@Nullable List<CollectItemAllInfo.RowsBean> data) {
        super(R.layout.item_list_evaluation_new, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectItemAllInfo.RowsBean item) {
        helper.setText(R.id.item_evaluation_sx_tv, item.getServiceName() == null ? "" : item.getServiceName());
    }
}
