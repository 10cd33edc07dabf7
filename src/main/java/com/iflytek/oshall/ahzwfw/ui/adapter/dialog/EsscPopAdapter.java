/*
 * Lists cities as checkable rows and checks the one whose name equals mc, drawing it in white
 * text; setCheck changes the name and redraws every row.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;

import java.util.List;

public class EsscPopAdapter extends BaseQuickAdapter<XzqhInfo, BaseViewHolder> {
    /**
     * Matched against names, not codes; it must be non-null, since convert calls equals on it.
     */
    private String mc;

    public EsscPopAdapter(List<XzqhInfo> info, String text) {
        super(R.layout.item_essc_pop, info);
        mc = text;
    }

    public void setCheck(String name) {

        mc = name;

        notifyDataSetChanged();


    }

    @Override
    public void convert(BaseViewHolder helper, XzqhInfo item) {

        helper.setText(R.id.essc_city, item.getMc());

        if (mc.equals(item.getMc())) {

            // Both branches set the checked state and the color, so a reused row never keeps the
            // other state's look.
            helper.setChecked(R.id.essc_city, true);

            helper.setTextColor(R.id.essc_city, mContext.getResources().getColor(R.color.white));

        } else {



            helper.setChecked(R.id.essc_city, false);
            helper.setTextColor(R.id.essc_city, mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
