/*
 * Shows each SearchCardInfo as an item_search_card row. Its mc string is rendered as HTML into the
 * card name, and its icon is loaded through WstImageUtil with home_service_icon as placeholder and
 * error image.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.os.Build;
import android.text.Html;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SearchCardInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchCardAdapter extends BaseQuickAdapter<SearchCardInfo, BaseViewHolder> {

    public SearchCardAdapter(@Nullable List<SearchCardInfo> data) {
        super(R.layout.item_search_card, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchCardInfo item) {

        if (WstStringUtils.isNotBlank(item.getMc())) {
            // The two-argument Html.fromHtml exists only from API 24 (N), so older releases use
            // the one-argument form. FROM_HTML_MODE_LEGACY separates block elements with blank
            // lines, as that older form does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.card_name, Html.fromHtml(item.getMc(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                helper.setText(R.id.card_name, Html.fromHtml(item.getMc()));
            }
        } else {
            // Setting "" clears text that a recycled row may still hold.
            helper.setText(R.id.card_name, "");
        }

        // A blank icon is replaced with "" on the item itself before it is passed to the loader.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.card_icon));

    }
}
