/*
 * Lists halls by area in a selection dialog and styles each row from the item's flags. A hall that
 * exists and is checked shows orange text and the tag image. One that exists but is not checked
 * shows dark text and no tag. One that does not exist is drawn greyed out, also without the tag.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HallInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HallAreaSelectAdapter extends BaseQuickAdapter<HallInfo, BaseViewHolder> {

    private Context context;
    private List<HallInfo> mList;

    public HallAreaSelectAdapter(@Nullable List<HallInfo> data, Context context) {
        super(R.layout.item_hall_area_select, data);
        mList= data;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HallInfo item) {
        TextView name = helper.getView(R.id.name);
        if (WstStringUtils.isNotBlank(item.getText())) {
            helper.setText(R.id.name, item.getText());
        }
        // Only the exact value "1" counts as existing; a blank or any other value falls to the
        // greyed branch.
        if (WstStringUtils.isNotBlank(item.getIsExist())&&item.getIsExist().equals("1")) {
            // Any non-blank isChecked value marks the row as checked.
            if(WstStringUtils.isNotBlank(item.getIsChecked())){
                name.setTextColor(context.getResources().getColor(R.color.color_ff5000));
                helper.getView(R.id.img_tag).setVisibility(View.VISIBLE);
            }else {
                name.setTextColor(context.getResources().getColor(R.color.color_212121));
                helper.getView(R.id.img_tag).setVisibility(View.GONE);
            }
        } else {
            name.setTextColor(context.getResources().getColor(R.color.color_c6cfd6));
            helper.getView(R.id.img_tag).setVisibility(View.GONE);
        }
    }
}
