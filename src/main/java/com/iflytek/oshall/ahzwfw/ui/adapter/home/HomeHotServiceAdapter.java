/*
 * Fills each hot-service category card with a total count, an icon, a type name, an "all" link
 * that opens every service of that type, and a nested two-column grid of the category's own
 * services. Each bind that has services builds a new child adapter over a copy of the category
 * rows. Tapping a child records a statistic and then opens that service with the click source
 * given to the constructor. The activity serves both as the image-loading context and as the
 * context for navigation.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickCustomHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.logic.HomeFragmentLogic;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.ahzwfw.data.model.HotServiceInfo;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHotServiceAdapter extends BaseQuickAdapter<HotServiceInfo, BaseViewHolder> {
    private Activity activity;
    /**
     * These three fields hold the child grid, its adapter and its row list from the latest bind
     * that had rows, and each such bind replaces them.
     */
    private RecyclerView hotChildRecycler;
    private HomeHotChildServiceAdapter hotChildServiceAdapter;
    private List<HomeMyService.RowsBean> hotServiceList;
    /**
     * Passed unchanged to ClickCustomHandler.jumpService on every child tap.
     */
    private String clickSource;

    public HomeHotServiceAdapter(@Nullable List<HotServiceInfo> data, @NonNull Activity activity,String clickSource) {
        super(R.layout.item_home_hot_service, data);
        this.activity = activity;
        this.clickSource = clickSource;

    }

    @Override
    public void convert(BaseViewHolder holder, HotServiceInfo item) {
        // The count is shown after the prefix 共, so a count of 12 reads 共12; a blank count leaves
        // the label unset.
        if (WstStringUtils.isNotBlank(item.getBmfwNum())) {
            holder.setText(R.id.all_tv, "共" + item.getBmfwNum());
        }
        // A blank icon is replaced with an empty string before loading, with home_service_icon
        // passed for both fallback images.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(activity, item.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, holder.getView(R.id.hot_icon));
        if (WstStringUtils.isNotBlank(item.getServiceTypeName())) {
            holder.setText(R.id.hot_tv, item.getServiceTypeName());
        }
        holder.getView(R.id.all_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCountUtil.isFastClick()) {
                    // A new HomeFragmentLogic is created per tap, and navigation runs only when
                    // isFastClick returns true.
                    new HomeFragmentLogic().gotoAllService(activity, item.getServiceType());
                }
            }
        });
        // The child grid is rebuilt only for a non-empty list. Otherwise the holder's grid is
        // cleared.
        if (item.getHomeHotDataVos() != null && item.getHomeHotDataVos().size() > 0) {

            hotServiceList = new ArrayList<>();
            hotChildRecycler = holder.getView(R.id.hot_child_recycler);
            // Two columns with vertical scrolling turned off, so the grid does not scroll by
            // itself inside the outer list.
            hotChildRecycler.setLayoutManager(new GridLayoutManager(activity, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The adapter starts on the empty list; rows are copied in afterwards and handed over
            // again with setNewData.
            hotChildServiceAdapter = new HomeHotChildServiceAdapter(hotServiceList);
            hotChildRecycler.setAdapter(hotChildServiceAdapter);
            hotServiceList.addAll(item.getHomeHotDataVos());
            hotChildServiceAdapter.setNewData(hotServiceList);

            hotChildServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickCountUtil.isFastClick()){
                        //添加埋点
                        WstBuriedHelper wstBuriedHelper = new WstBuriedHelper();
                        wstBuriedHelper.wstStatistical(activity,"1012");

                        // The tapped row comes from a fresh copy of the child adapter's current
                        // data, and the size check skips a position past the end, e.g. position 3
                        // with two rows.
                        hotServiceList=new ArrayList<>();
                        hotServiceList.addAll(adapter.getData());
                        if (hotServiceList!= null && hotServiceList.size()>position){
                            ClickCustomHandler.jumpService(activity,hotServiceList.get(position),clickSource);
                        }
                    }
                }
            });
        } else {
            ((RecyclerView) holder.getView(R.id.hot_child_recycler)).setAdapter(null);
        }
    }
}
