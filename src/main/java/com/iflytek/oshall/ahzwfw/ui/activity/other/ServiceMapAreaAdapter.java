/*
 * Binds area entries to list rows, showing the entry whose getXzqh equals areaCode in white and
 * every other entry in grey. setCheck swaps the selected code and redraws all rows so the
 * highlight moves.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.other;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.ServiceMapAreaInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class ServiceMapAreaAdapter extends BaseQuickAdapter<ServiceMapAreaInfo, BaseViewHolder> {
    private String areaCode;

    /**
     * areaCode must not be null: convert calls areaCode.equals, so a null would throw as soon as a
     * row binds.
     */
    public  ServiceMapAreaAdapter(@Nullable List<ServiceMapAreaInfo> data,String areaCode) {
        super(R.layout.item_service_map_area, data);
        this.areaCode = areaCode;
    }

    public void setCheck(String areaCode){
        this.areaCode = areaCode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceMapAreaInfo item) {
        // Entries with a blank name are skipped, so that row's text and color are not updated.
        if(WstStringUtils.isNotBlank(item.getName())){
            helper.setText(R.id.dict_city,item.getName());
            if(areaCode.equals(item.getXzqh())){
                helper.setVisible(R.id.dict_city,true);
                helper.setTextColor(R.id.dict_city,mContext.getResources().getColor(R.color.white));
            }else{
                helper.setVisible(R.id.dict_city,true);
                helper.setTextColor(R.id.dict_city,mContext.getResources().getColor(R.color.color_999999));
            }
        }
    }




}
