/*
 * Binds search-result rows into item_information_search as a title parsed from HTML and a
 * date-only label; blank fields write an empty string, so recycled rows keep nothing from earlier
 * results.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import android.os.Build;
import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchInformationAdapter extends BaseQuickAdapter<MsgInformationItemInfo.RowsBean, BaseViewHolder> {


    public SearchInformationAdapter(@Nullable List<MsgInformationItemInfo.RowsBean> data) {
        super(R.layout.item_information_search, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MsgInformationItemInfo.RowsBean item) {
        if (WstStringUtils.isNotBlank(item.getName())){
            // From API 24 the flag-taking fromHtml is used; FROM_HTML_MODE_LEGACY parses the same
            // way as the one-argument call used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                helper.setText(R.id.title_tv, Html.fromHtml(item.getName(),Html.FROM_HTML_MODE_LEGACY));
            }else {
                helper.setText(R.id.title_tv, Html.fromHtml(item.getName()));
            }
        }else {
            helper.setText(R.id.title_tv, "");
        }
        if (WstStringUtils.isNotBlank(item.getPostTime())){
            // Only the date part of the yyyyMMddHHmmss value is kept, shown as yyyy-MM-dd.
            helper.setText(R.id.time_tv, WstDateUtil.getDate(item.getPostTime(), "yyyyMMddHHmmss", "yyyy-MM-dd"));
        }else {
            helper.setText(R.id.time_tv, "");

        }
    }
}
