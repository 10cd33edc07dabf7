/*
 * Lists areas in a selection dialog and marks the row whose dm equals the current code with blue
 * text and a visible tag image. The caller sets the list and the code together with setNewData. It
 * then reports each choice with updateItem, which stores the code and redraws the whole list
 * unless the index is out of range or repeats the last one.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 办事大厅地区选择adapter
 */
public class AreaSelectAdapter extends BaseQuickAdapter<XzqhInfo, BaseViewHolder> {

    /**
     * Last index passed to updateItem since the list was set; -1 until then, so the first choice
     * in a list always redraws it.
     */
    private int mPosition = -1;
    /**
     * Code of the chosen area, compared with each item's dm in convert; null matches no row.
     */
    private String code;

    public AreaSelectAdapter(@Nullable List<XzqhInfo> data) {
        super(R.layout.item_area_select, data);
    }

    public void setNewData(@Nullable List<XzqhInfo> data, String dm) {
        code = dm;
        // Resetting here lets the first updateItem on the new list redraw even when it reuses an
        // old index.
        mPosition = -1;
        super.setNewData(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItem(String dm, int index) {
        // Stored before the checks, so an ignored call still changes what the next redraw
        // highlights.
        code = dm;
        if (index < getData().size()) {
            if (index == mPosition) {
                return;
            }
            notifyDataSetChanged();
            mPosition = index;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, XzqhInfo item) {
        if (WstStringUtils.isNotBlank(item.getMc())) {
            helper.setText(R.id.street_name, item.getMc());
        }
        if(WstStringUtils.isNotBlank(item.getDm())){
            // Rows with a blank dm skip this block and are not restyled.
            if(item.getDm().equals(code)){
                helper.setTextColor(R.id.street_name,mContext.getResources().getColor(R.color.color_288ff4));
                helper.getView(R.id.img_tag).setVisibility(View.VISIBLE);
            }else {
                helper.setTextColor(R.id.street_name,mContext.getResources().getColor(R.color.color_333333));
                helper.getView(R.id.img_tag).setVisibility(View.GONE);
            }

        }
    }
}
