/*
 * Binds special-topic cards in search results to a title rendered from HTML, an icon, an entry
 * button and a nested list of child topics. The entry button passes the topic's getBmfw value to
 * ClickServiceHandler with the tag "wst_search_ztfw". Child topics are shown through a new
 * SpecialTopicItemAdapter per bind in a list that cannot scroll vertically. Taps on a child are
 * resolved against the bound item's children and passed to SearchClickLogic.clickTopics. The
 * context supplied to the constructor is the one used for image loading and both click paths.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.logic.SearchClickLogic;
import com.iflytek.oshall.ahzwfw.data.model.SearchTopics;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SpecialTopicAdapter extends BaseQuickAdapter<SearchTopics, BaseViewHolder> {
    private List<SearchTopics> data;
    /**
     * Context from the constructor. This field hides the base adapter's mContext, so every use in
     * this class refers to the supplied context.
     */
    private Context mContext;
    /**
     * Child list view and adapter of the most recently bound card, reassigned on each convert.
     */
    private RecyclerView childRecycler;
    private SpecialTopicItemAdapter adapter;
    public SpecialTopicAdapter(Context context, @Nullable List<SearchTopics> data) {
        super(R.layout.adapter_special_topics, data);
        this.data=data;
        this.mContext=context;
    }

    @Override
    public void convert(BaseViewHolder helper, final SearchTopics item) {
        if(WstStringUtils.isNotBlank(item.getFwmc())){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.txt_topics_title, Html.fromHtml(item.getFwmc(),Html.FROM_HTML_MODE_LEGACY));
            }else {
                helper.setText(R.id.txt_topics_title, Html.fromHtml(item.getFwmc()));
            }
        }else {
            helper.setText(R.id.txt_topics_title, "");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                R.drawable.home_service_icon, R.drawable.home_service_icon,  helper.getView(R.id.img_topics));
        // The listener is replaced on each bind so a recycled card opens the service of the topic
        // it currently shows.
        helper.getView(R.id.into_topics).setOnClickListener(view -> {
            ClickServiceHandler.getInstance().clickService(mContext,item.getBmfw(),"wst_search_ztfw");
        });
        childRecycler = helper.getView(R.id.topic_rl);
        // Refusing vertical scroll keeps the child list from scrolling itself, leaving vertical
        // scrolling to the outer list.
        childRecycler.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Null or empty children hide both the divider and the child list, and the else branch
        // restores that state on recycled cards.
        if (item.getChildren()!=null && item.getChildren().size()>0) {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            childRecycler.setVisibility(View.VISIBLE);
            adapter = new SpecialTopicItemAdapter(mContext, item.getChildren());
            childRecycler.setAdapter(adapter);
            // position indexes item.getChildren(), the same list handed to the child adapter, so
            // indices line up. Any exception from the lookup or clickTopics is caught and printed,
            // so the tap does not crash the screen.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        SearchTopics.Children children=item.getChildren().get(position);
                        SearchClickLogic.getInstance().clickTopics(mContext,children);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            helper.getView(R.id.line).setVisibility(View.GONE);
            childRecycler.setVisibility(View.GONE);
        }
    }
}
