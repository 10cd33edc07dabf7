/*
 * Lists areas in a selection dialog. Every updateItem call stores the new code and redraws the
 * whole list, with no index check. convert marks the row whose dm equals the stored code with blue
 * text and a visible tag image.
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
public class AreaSelectNewAdapter extends BaseQuickAdapter<XzqhInfo, BaseViewHolder> {

    private int mPosition = 0;
    private List<XzqhInfo> mList;
    private String code;

    public AreaSelectNewAdapter(@Nullable List<XzqhInfo> data) {
        super(R.layout.item_area_select, data);
        mList= data;
    }

    /**
     * Sets the rows and the highlighted code in one step, so the first bind already shows the
     * selection.
     */
    public void setNewData(@Nullable List<XzqhInfo> data, String dm) {
        code = dm;
        mList =data;
        super.setNewData(data);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItem(String dm) {
        code = dm;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, XzqhInfo item) {
        if (WstStringUtils.isNotBlank(item.getMc())) {
            helper.setText(R.id.street_name, item.getMc());
        }
        if(WstStringUtils.isNotBlank(item.getDm())){
            // equals is called on the item side, so a null code leaves every row unhighlighted;
            // rows with a blank dm are not restyled.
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
