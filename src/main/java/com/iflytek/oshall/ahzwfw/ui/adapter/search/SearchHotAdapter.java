/*
 * Shows hot search prompts in item_hot_search rows, each with a rank badge chosen from ten
 * drawables by the item's position field. The prompt text is written with no blank check.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HotSearchInfo;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<HotSearchInfo, BaseViewHolder> {

    public SearchHotAdapter(@Nullable List<HotSearchInfo> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HotSearchInfo item) {

        helper.setText(R.id.hot_search_txt, item.getPrompt());

        // The position comes from the item, not from the row index. Values 0 to 9 map to
        // hot_search_one through hot_search_ten, so 2 gives hot_search_three. Any other value,
        // such as 10 or -1, leaves the image view unchanged.
        switch (item.getPosition()) {
            case 0:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_one);
                break;
            case 1:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_two);
                break;
            case 2:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_three);
                break;
            case 3:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_four);
                break;
            case 4:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_five);
                break;
            case 5:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_six);
                break;
            case 6:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_seven);
                break;
            case 7:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_eight);
                break;
            case 8:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_nine);
                break;
            case 9:
                helper.setImageResource(R.id.search_icon, R.drawable.hot_search_ten);
                break;

        }


    }
}
