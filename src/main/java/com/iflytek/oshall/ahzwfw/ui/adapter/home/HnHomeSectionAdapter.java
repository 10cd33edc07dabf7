/*
 * Binds HomeMyService.RowsBean service entries into item_hnhome_service_item, filling name, icon,
 * short description and use count. It also reveals divider lines based on each row's own position
 * value. The list size is captured once in the constructor and picks the divider scheme: one
 * centre divider for two or fewer rows, or a top, side and bottom grid for more.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HnHomeSectionAdapter extends BaseQuickAdapter<HomeMyService.RowsBean, BaseViewHolder> {
    private static final String USE_COUNT = "人使用";
    /**
     * Snapshot of data.size() taken at construction; later changes to the list do not update it,
     * and the constructor needs a non-null list.
     */
    private int size = 0;
    public HnHomeSectionAdapter(List<HomeMyService.RowsBean> data) {
        super(R.layout.item_hnhome_service_item);
        this.size = data.size();
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMyService.RowsBean item) {
        if (WstStringUtils.isNotBlank(item.getFwmc())){
            helper.setText(R.id.service_item_name_tv, item.getFwmc());
        }

        // Positions come from the bean, not the adapter index. With size 2, only position 1 shows
        // divider_center. With size 4, position 1 shows the top divider and left line, 2 the right
        // line, 3 the bottom divider, and any other position shows none.
        if(size <= 2){
            if(item.getPosition() == 1){
                helper.getView(R.id.divider_center).setVisibility(View.VISIBLE);
            }
        } else{
            if(item.getPosition() == 1){
                helper.getView(R.id.divider_top).setVisibility(View.VISIBLE);
                helper.getView(R.id.vertical_left).setVisibility(View.VISIBLE);
            }
            if(item.getPosition() == 2){
                helper.getView(R.id.vertical_right).setVisibility(View.VISIBLE);
            }
            if(item.getPosition() == 3){
                helper.getView(R.id.divider_bottom).setVisibility(View.VISIBLE);
            }
        }

        // A blank icon is passed as an empty URL, so only the service_default placeholder and
        // error image are in play.
        if(WstStringUtils.isNotBlank(item.getIcon())){
            WstImageUtil.loadDefaltImage(mContext,item.getIcon(), R.drawable.service_default,R.drawable.service_default,helper.getView(R.id.service_item_img_iv));
        } else {
            WstImageUtil.loadDefaltImage(mContext,"", R.drawable.service_default,R.drawable.service_default,helper.getView(R.id.service_item_img_iv));
        }

        if (item.getLittleFwmc() != null){
            helper.setText(R.id.service_item_introduce_tv, item.getLittleFwmc());
        }

        if (item.getClickCount() != null){
            // The count is appended as it is, so 35 becomes "35人使用".
            helper.setText(R.id.service_item_use_tv, item.getClickCount() + USE_COUNT);
        }
    }
}
