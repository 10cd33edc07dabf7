package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CcDeptInfo;

import java.util.List;

/**
 * 投诉咨询对象（实施部门）列表: each row shows the department text that is handed back when it is
 * picked.
 */
public class CcDeptAdapter extends BaseQuickAdapter<CcDeptInfo.RowsBean, BaseViewHolder> {

    public CcDeptAdapter(@Nullable List<CcDeptInfo.RowsBean> data) {
        super(R.layout.item_list_cc, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CcDeptInfo.RowsBean item) {
        helper.setText(R.id.item_list_cc, item.getText() == null ? "" : item.getText());
    }
}
