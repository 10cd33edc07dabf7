/*
 * Binds each service search result to a list row with an icon, a title rendered from HTML, an
 * optional brief and a wrapping row of keyword chips. The keyword chips come from a
 * comma-separated string. For each bound row, convert rebuilds the title block's layout params,
 * hides or shows the divider, and creates a new nested keyword adapter. The list given to the
 * constructor is also the base adapter's data, and convert uses its size to find the last row.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchServiceAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    /**
     * Points at the keyword RecyclerView of whichever row was bound most recently, because convert
     * reassigns it on every call.
     */
    private RecyclerView kwRecycler;
    /**
     * Keyword adapter created for the most recently bound row that had keywords.
     */
    private SearchServiceKeyWordAdapter adapter;
    /**
     * Same list reference the base adapter holds, read only for its size when deciding the
     * divider.
     */
    private List<ServiceInfo> list;
    public SearchServiceAdapter(List<ServiceInfo> mapHistoryList, String text) {
        super( R.layout.item_search_service_list,  mapHistoryList);
        list=mapHistoryList;
    }

    @Override
    public void convert(BaseViewHolder helper, final ServiceInfo item) {
        // Writes into the item itself, so a blank icon stays normalised in the data list after
        // binding.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        // Both branches set visibility because row views are recycled. With 5 items only position
        // 4 hides the line, and a reused view gets its divider back.
        if(helper.getLayoutPosition()==list.size()-1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                R.drawable.home_service_icon, R.drawable.home_service_icon, helper.getView(R.id.service_img));
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N) on, and
            // older devices use the single-argument form. Either way markup in the title is
            // rendered instead of shown as text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                helper.setText(R.id.service_title, Html.fromHtml(item.getFwmc(),Html.FROM_HTML_MODE_LEGACY));
            }else {
                helper.setText(R.id.service_title, Html.fromHtml(item.getFwmc()));
            }

        } else {
            helper.setText(R.id.service_title, "");
        }
        // A fresh params object on each bind keeps a CENTER_VERTICAL rule from one row off a
        // recycled view that needs no centering. The block stays right of the icon with a 13dp
        // start margin converted to pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF,helper.getView(R.id.service_img).getId());
        params.setMarginStart(SystemUtils.dp2px(mContext,13));
        // Only when there is neither a brief nor keywords below the title is the title block
        // centered beside the icon.
        if(WstStringUtils.isBlank(item.getServiceBrief()) && WstStringUtils.isBlank(item.getBusinessKeywords()))
        {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        helper.getView(R.id.service_info).setLayoutParams(params);
        if(WstStringUtils.isNotBlank(item.getServiceBrief())){
            helper.getView(R.id.service_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.service_content,item.getServiceBrief());

        }else {
            helper.getView(R.id.service_content).setVisibility(View.GONE);
        }
        kwRecycler = helper.getView(R.id.kwRyView);
        if (WstStringUtils.isNotBlank(item.getBusinessKeywords())) {
            kwRecycler.setVisibility(View.VISIBLE);
            // Each bind gets a new adapter and flexbox manager, so chips flow left to right, wrap
            // onto new lines and align to the start on both axes.
            adapter = new SearchServiceKeyWordAdapter(new ArrayList<String>());
            FlexboxLayoutManager layoutManager  = new FlexboxLayoutManager(mContext);
            layoutManager .setFlexDirection(FlexDirection.ROW); // 横向
            layoutManager .setFlexWrap(FlexWrap.WRAP); // 自动换行
            layoutManager .setJustifyContent(JustifyContent.FLEX_START); // 主轴起点对齐
            layoutManager .setAlignItems(AlignItems.FLEX_START); // 交叉轴起点对齐
            kwRecycler.setLayoutManager(layoutManager );
            // Disabling nested scrolling leaves scroll gestures to the outer search list.
            kwRecycler.setNestedScrollingEnabled(false);
            // For example, "a,b,c" gives three chips. Spaces are kept, "a,,b" yields an empty
            // middle entry, and trailing empty pieces are dropped by String.split.
            List<String> strings = Arrays.asList(item.getBusinessKeywords().split(","));
            kwRecycler.setAdapter(adapter);
            adapter.setNewData(strings);
        } else {
            kwRecycler.setVisibility(View.GONE);
        }
    }


}
