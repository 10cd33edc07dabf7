/*
 * Lists MyTransactionInfo items, each showing its service name and a state label. The label's
 * background is a rounded GradientDrawable tinted by the item's color string. A fresh drawable is
 * built on each bind and stored in gd, which holds only the one made for the latest row.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.mine;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MyTransactionInfo;

import java.util.List;

public class MyTransactionAllAdapter extends BaseQuickAdapter<MyTransactionInfo, BaseViewHolder> {

    /**
     * Corner radius in pixels, passed to setCornerRadius for every state label.
     */
    private int roundRadius = 20;
    private GradientDrawable gd;

    public MyTransactionAllAdapter(List<MyTransactionInfo> data) {
        super(R.layout.item_transaction_all, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyTransactionInfo item) {

        helper.setText(R.id.transaction_name,item.getServiceName());
        helper.setText(R.id.transaction_state,item.getHandleStateName());

        // Building a new drawable per row gives each label its own instance, so setting one row's
        // color cannot repaint another row.
        gd = new GradientDrawable();
        gd.setCornerRadius(roundRadius);//设置view的圆角
        // Color.parseColor accepts strings such as "#FF5000" or "#80FF5000" and throws
        // IllegalArgumentException on a string it cannot parse. With a null color the drawable is
        // left with no color set.
        if (item.getColor() != null) {
            gd.setColor(Color.parseColor(item.getColor()));//设置背景色
        }

        helper.getView(R.id.transaction_state).setBackground(gd);
    }
}
