/*
 * Binds the child-topic rows inside a special-topic card, rendering each ztName as HTML and
 * drawing a divider under every row except the last. The last row is found from the list given to
 * the constructor.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SearchTopics;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SpecialTopicItemAdapter extends BaseQuickAdapter<SearchTopics.Children, BaseViewHolder> {
    /**
     * List reference from the constructor, read only for its size when placing dividers.
     */
    private List<SearchTopics.Children> data;
    private Context mContext;
    public SpecialTopicItemAdapter(Context context, @Nullable List<SearchTopics.Children> data) {
        super(R.layout.adapter_topics_item, data);
        this.mContext=context;
        this.data=data;
    }

    @Override
    public void convert(BaseViewHolder helper, final SearchTopics.Children item) {
        if(WstStringUtils.isNotBlank(item.getZtName())){
            // The API 24 check picks the fromHtml overload, as in the parent card's title binding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.txt_title, Html.fromHtml(item.getZtName(),Html.FROM_HTML_MODE_LEGACY));
            }else {
                helper.setText(R.id.txt_title, Html.fromHtml(item.getZtName()));
            }
        }else {
            helper.setText(R.id.txt_title, "");
        }
        // For example, with 3 children positions 0 and 1 show the divider and position 2 hides it.
        // Both branches run so recycled rows get the right state.
        if(helper.getLayoutPosition()!=data.size()-1){
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
    }
}
