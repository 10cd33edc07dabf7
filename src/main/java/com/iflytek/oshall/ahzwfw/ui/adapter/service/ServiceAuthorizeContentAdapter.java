/*
 * Renders authorization entries in one of two layouts chosen by each item's type. Type 0 shows the
 * authorization name with an optional parameter appended in full-width brackets and tinted
 * color_666666; type 1 shows the name plus a secret name in a hint view. The Activity is kept only
 * to look up the colour resource.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorizeInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 事项授权adapter
 */
public class ServiceAuthorizeContentAdapter extends BaseMultiItemQuickAdapter<ServiceAuthorizeInfo, BaseViewHolder> {


    private Activity activity;
    public ServiceAuthorizeContentAdapter(List<ServiceAuthorizeInfo> data,Activity activity) {
        super(data);
        this.activity = activity;
        // Each ServiceAuthorizeInfo must report type 0 or 1 to match these layouts; convert binds
        // nothing for any other type.
        addItemType(0, R.layout.item_service_authorize_content_one);
        addItemType(1, R.layout.item_service_authorize_content_two);

    }

    @Override
    public void convert(BaseViewHolder holder, ServiceAuthorizeInfo item) {
        switch (holder.getItemViewType()) {
            case 0:
                if(WstStringUtils.isNotBlank(item.getAuthorizeName())){
                    //括号内容用另一种颜色显示
                    if(WstStringUtils.isNotBlank(item.getAuthorizeParam())){
                        // Example: name "AB" and param "x" give "AB（x）" of length 5; the span
                        // covers indexes 2 to 5, tinting both brackets and the parameter while the
                        // name keeps the view's own colour.
                        SpannableString spannableString = new SpannableString(item.getAuthorizeName()+"（"+item.getAuthorizeParam()+"）");
                        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_666666)),item.getAuthorizeName().length(),spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
                        holder.setText(R.id.content_tv,spannableString);
                    }else {
                        holder.setText(R.id.content_tv,item.getAuthorizeName());
                    }
                }
                break;
            case 1:
                if(WstStringUtils.isNotBlank(item.getAuthorizeName())){
                    holder.setText(R.id.content_tv,item.getAuthorizeName());
                }
                // hint_tv is set only when a secret name is present, otherwise a recycled row
                // keeps its earlier hint.
                if(WstStringUtils.isNotBlank(item.getSecretName())){
                    holder.setText(R.id.hint_tv,item.getSecretName());
                }
                break;
            default:
                break;
        }
    }
}
