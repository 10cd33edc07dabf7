/*
 * Shows the chosen hall area path as a list, one row per level. Selected rows are orange, every
 * row but the first and last has a tag image, and each row has a dot chosen from mList's size and
 * the item's jb level. Level 1 gets work_area_top, the deepest level gets work_area_selected, and
 * the levels in between get work_area_center. A level-2 row whose text holds 请选择 gets
 * work_area_selected as the open end of the path. Only sizes 2 to 5 set a dot.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HallInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HallAreaSelectedAdapter extends BaseQuickAdapter<HallInfo, BaseViewHolder> {
    private Context context;
    /**
     * Its size drives the first/last tag rule and the dot pattern in convert.
     */
    private List<HallInfo> mList;
    public HallAreaSelectedAdapter(@Nullable List<HallInfo> data, Context context) {
        super(R.layout.item_hall_area_selected, data);
        mList= data;
        this.context = context;
    }

    /**
     * Replaces only mList and redraws: the tag and dot rules then use the new size, while the rows
     * bound still come from the adapter's own data list.
     */
    public void setNewHallData(List<HallInfo> data){
        mList =data;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, HallInfo item) {
        TextView name = helper.getView(R.id.name);
        ImageView imageView =helper.getView(R.id.dot);
        if (WstStringUtils.isNotBlank(item.getText())) {
            helper.setText(R.id.name, item.getText());
        }
        // Any non-blank isSelected value counts as selected.
        if (WstStringUtils.isNotBlank(item.getIsSelected())) {
            name.setTextColor(context.getResources().getColor(R.color.color_ff5000));
        } else {
            name.setTextColor(context.getResources().getColor(R.color.color_212121));
        }
        // Example: with four rows, positions 0 and 3 hide the tag and positions 1 and 2 show it.
        if (helper.getLayoutPosition() == 0||helper.getLayoutPosition() == (mList.size() -1)) {
            helper.getView(R.id.img_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img_tag).setVisibility(View.VISIBLE);
        }

        // getJb is compared with equals, so each item needs a non-null jb for sizes 2 to 5, and a
        // non-null text at level 2 for sizes 3 to 5.
        if(mList.size()==2){

            if(item.getJb().equals("1")){
                imageView.setImageResource(R.drawable.work_area_top);
            }else if(item.getJb().equals("2")){
                imageView.setImageResource(R.drawable.work_area_selected);
            }
        }
        if(mList.size()==3){
            if(item.getJb().equals("1")){
                imageView.setImageResource(R.drawable.work_area_top);
            }else if(item.getJb().equals("2")){
                if (item.getText().contains("请选择")) {
                    imageView.setImageResource(R.drawable.work_area_selected);
                } else {
                    imageView.setImageResource(R.drawable.work_area_center);
                }
            }else if(item.getJb().equals("3")){
              imageView.setImageResource(R.drawable.work_area_selected);
            }
        }
        if(mList.size()==4){
            if(item.getJb().equals("1")){
                imageView.setImageResource(R.drawable.work_area_top);
            }else if(item.getJb().equals("2")){
                if (item.getText().contains("请选择")) {
                    imageView.setImageResource(R.drawable.work_area_selected);
                } else {
                    imageView.setImageResource(R.drawable.work_area_center);
                }
            }else if(item.getJb().equals("3")){
                imageView.setImageResource(R.drawable.work_area_center);
            }else if(item.getJb().equals("4")){
                imageView.setImageResource(R.drawable.work_area_selected);
            }
        }
        // Example: five rows with jb 1 to 5 get top, center, center, center and selected, and the
        // level-5 row gets selected whatever its text; a level-2 row whose text holds 请选择 gets
        // selected instead of center.
        if(mList.size()==5){
            if(item.getJb().equals("1")){
                imageView.setImageResource(R.drawable.work_area_top);
            }else if(item.getJb().equals("2")){
                if (item.getText().contains("请选择")) {
                    imageView.setImageResource(R.drawable.work_area_selected);
                } else {
                    imageView.setImageResource(R.drawable.work_area_center);
                }
            }else if(item.getJb().equals("3")){
                imageView.setImageResource(R.drawable.work_area_center);
            }else if(item.getJb().equals("4")){
                imageView.setImageResource(R.drawable.work_area_center);
            }else if(item.getJb().equals("5")){
                imageView.setImageResource(R.drawable.work_area_selected);
            }
        }
    }
}
