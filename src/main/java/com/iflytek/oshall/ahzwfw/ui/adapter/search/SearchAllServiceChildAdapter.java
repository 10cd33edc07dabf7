/*
 * Draws one service inside a search result group, with an icon loaded through WstImageUtil, a name
 * and an explanation. SearchAllServiceAdapter creates one of these adapters per group and handles
 * its item taps.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SearchAllServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchAllServiceChildAdapter extends BaseQuickAdapter<SearchAllServiceInfo.SearchServiceInfo, BaseViewHolder> {

    public SearchAllServiceChildAdapter(@Nullable List<SearchAllServiceInfo.SearchServiceInfo> data) {
        super(R.layout.item_search_all_service_child, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchAllServiceInfo.SearchServiceInfo item) {

        // A blank icon URL is replaced with "" on the item before loading. home_service_icon is
        // both the placeholder and the error image.
        if (WstStringUtils.isBlank(item.getIconUrl())) {
            item.setIconUrl("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIconUrl(), R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.service_icon));

        // Visibility is set in both branches because a recycled row may arrive with the view still
        // GONE from an earlier item. A blank name, or a blank explanation below, collapses its
        // view so the row leaves no space for it.
        if (WstStringUtils.isNotBlank(item.getClassifyName())) {
            helper.getView(R.id.service_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.service_name, item.getClassifyName());
        } else {
            helper.getView(R.id.service_name).setVisibility(View.GONE);
        }

        if (WstStringUtils.isNotBlank(item.getClassifyExplain())) {
            helper.getView(R.id.service_introduce).setVisibility(View.VISIBLE);
            helper.setText(R.id.service_introduce, item.getClassifyExplain());
        } else {
            helper.getView(R.id.service_introduce).setVisibility(View.GONE);
        }


    }
}
