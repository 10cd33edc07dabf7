/*
 * Binds TopServiceInfo rows into item_service_order_message as a service title and a tag view
 * whose text, background and text colour are set to the same fixed values for every row.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.TopServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class MessageOrderAdapter extends BaseQuickAdapter<TopServiceInfo, BaseViewHolder> {
    private TextView tagTxt;
    private Context context;

    public MessageOrderAdapter(Context context, @Nullable List<TopServiceInfo> data) {
        super(R.layout.item_service_order_message, data);
        // The context is kept to resolve color_ff5000 during binding.
        this.context=context;

    }

    @Override
    public void convert(BaseViewHolder helper, TopServiceInfo item) {
        if(WstStringUtils.isNotBlank(item.getTemplateName())){
            helper.setText(R.id.service_title,item.getTemplateHeadline());
        }else {
            helper.setText(R.id.service_title,"");
        }
        // The field is reassigned from each holder on every bind, so it only ever refers to the
        // tag view of the most recently bound row.
        tagTxt = helper.getView(R.id.tag);
        tagTxt.setText("恢复");
        tagTxt.setBackgroundResource(R.drawable.service_order_bg);
        tagTxt.setTextColor(context.getResources().getColor(R.color.color_ff5000));
    }
}
