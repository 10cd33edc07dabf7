/*
 * Binds evaluation rows into the one-line item_list_evaluation_new layout; the list library
 * inflates a row for each item and calls convert to fill it.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.EvaluationItem;

import java.util.List;

/**
 * 我的评价: each row shows the name of the evaluated case (projName).
 */
public class EvaluationNewAdapter extends BaseQuickAdapter<EvaluationItem.RowsBean, BaseViewHolder> {

    public EvaluationNewAdapter(@Nullable List<EvaluationItem.RowsBean> data) {
        super(R.layout.item_list_evaluation_new, data);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationItem.RowsBean item) {
        // A null project name is passed as empty text, so every bind overwrites the row's label.
        helper.setText(R.id.item_evaluation_sx_tv, item.getProjName() == null ? "" : item.getProjName());
    }
}
