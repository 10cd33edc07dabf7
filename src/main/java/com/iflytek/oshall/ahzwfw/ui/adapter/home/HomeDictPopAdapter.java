/*
 * Lists XzqhInfo regions by name in item_dict_pop and marks as checked the one whose name equals
 * the selected name mc.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;

import java.util.List;

public class HomeDictPopAdapter extends BaseQuickAdapter<XzqhInfo, BaseViewHolder> {
    /**
     * The selected name; it is compared with equals on every bind, so it must not be null.
     */
    private String mc;
    public HomeDictPopAdapter(List<XzqhInfo> newsBeans,String mc) {
        super(R.layout.item_dict_pop);
       this.mc = mc;
    }
    public void setCheck(String mc){
        this.mc = mc;
        // Rebinds every row, so the old selection is unchecked and the new one checked.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, XzqhInfo item) {
        helper.setText(R.id.dict_city,item.getMc());
        // Exact string match: a name that differs only in spacing or case stays unchecked.
        if (mc.equals(item.getMc())){
            helper.setChecked(R.id.dict_city,true);
        }else {
            helper.setChecked(R.id.dict_city,false);
        }
    }
}
