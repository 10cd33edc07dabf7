/*
 * Binds information rows into item_message_convenient, which holds two alternative sub-layouts.
 * convert picks one per row from attachInfo. If its first comma-separated entry is not blank,
 * two_layout is shown with a thumbnail; otherwise one_layout is shown without one. Each branch
 * fills its own sub-layout's time, title and pin-badge views from the same three fields and hides
 * the other sub-layout, so a recycled holder never shows both.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class MessageConvenientAdapter extends BaseQuickAdapter<MsgInformationItemInfo.RowsBean, BaseViewHolder> {


    public MessageConvenientAdapter(@Nullable List<MsgInformationItemInfo.RowsBean> data) {
        // The item layout is fixed for every row; the choice between its two inner layouts happens
        // per row in convert.
        super(R.layout.item_message_convenient, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MsgInformationItemInfo.RowsBean item) {
        if (WstStringUtils.isNotBlank(item.getAttachInfo())){
            // With a limit of -1, split keeps empty pieces and never returns an empty array, so
            // index 0 always exists; for ",b" the first piece is "" and the row takes the
            // image-less branch.
            String[] mStringArray = item.getAttachInfo().split(",", -1);
            if (WstStringUtils.isNotBlank(mStringArray[0])){
                //表示是有正常图片显示加载一个图的数据view
                helper.getView(R.id.one_layout).setVisibility(View.GONE);
                helper.getView(R.id.two_layout).setVisibility(View.VISIBLE);
                WstImageUtil.loadCornerImageByFitXY(mContext, mStringArray[0],
                        R.drawable.message_new_default, R.drawable.message_new_default, 6,
                        helper.getView(R.id.information_icon));
                if (WstStringUtils.isNotBlank(item.getPostTime())){
                    // A yyyyMMddHHmmss timestamp becomes year-month-day, two spaces, then
                    // hour:minute, with seconds dropped; a blank value writes an empty string so a
                    // recycled row loses the previous row's time.
                    helper.setText(R.id.time_two, WstDateUtil.getDate(item.getPostTime(),
                            "yyyyMMddHHmmss", "yyyy-MM-dd  HH:mm"));
                }else {
                    helper.setText(R.id.time_two, "");

                }
                if (WstStringUtils.isNotBlank(item.getName())){
                    helper.setText(R.id.title_two, item.getName());
                }else {
                    helper.setText(R.id.title_two, "");

                }
                // Only the string "0" shows the pin badge; any other value, null included, hides
                // it, and calling equals on the literal avoids a null check.
                if("0".equals(item.getIsStick())){
                    helper.getView(R.id.top_news_two).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.top_news_two).setVisibility(View.GONE);
                }
            }else {
                //表示是有空图显示
                helper.getView(R.id.one_layout).setVisibility(View.VISIBLE);
                helper.getView(R.id.two_layout).setVisibility(View.GONE);
                if (WstStringUtils.isNotBlank(item.getPostTime())){
                    helper.setText(R.id.time_one, WstDateUtil.getDate(item.getPostTime(),
                            "yyyyMMddHHmmss", "yyyy-MM-dd  HH:mm"));
                }else {
                    helper.setText(R.id.time_one, "");

                }
                if (WstStringUtils.isNotBlank(item.getName())){
                    helper.setText(R.id.title_one, item.getName());
                }else {
                    helper.setText(R.id.title_one, "");

                }
                if("0".equals(item.getIsStick())){
                    helper.getView(R.id.top_news_one).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.top_news_one).setVisibility(View.GONE);
                }
            }
        }else {
            //表示是有空图显示
            helper.getView(R.id.one_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.two_layout).setVisibility(View.GONE);
            if (WstStringUtils.isNotBlank(item.getPostTime())){
                helper.setText(R.id.time_one, WstDateUtil.getDate(item.getPostTime(),
                        "yyyyMMddHHmmss", "yyyy-MM-dd  HH:mm"));
            }else {
                helper.setText(R.id.time_one, "");

            }
            if (WstStringUtils.isNotBlank(item.getName())){
                helper.setText(R.id.title_one, item.getName());
            }else {
                helper.setText(R.id.title_one, "");

            }
            if("0".equals(item.getIsStick())){
                helper.getView(R.id.top_news_one).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.top_news_one).setVisibility(View.GONE);
            }
        }
    }
}
