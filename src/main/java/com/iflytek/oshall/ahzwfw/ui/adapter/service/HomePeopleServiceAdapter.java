/*
 * Renders each service category as a titled section holding a non-scrolling vertical list of its
 * services, built by a fresh HomePeopleServiceItemAdapter on every bind. The last section is
 * stretched to lastH pixels when its estimated content height is shorter. Taps on a service inside
 * any section are forwarded by service id to the AllServiceClick callback supplied at
 * construction, but only when ClickCountUtil.isFastClick() returns true.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.AllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民服务页面adapter
 */
public class HomePeopleServiceAdapter extends BaseQuickAdapter<AllServiceInfo.RowsBean, BaseViewHolder> {

    private HomePeopleServiceItemAdapter homePeopleServiceItemAdapter;
    private List<ServiceInfo> allDetailList;
    private List<AllServiceInfo.RowsBean> allList;
    /**
     * Minimum height in pixels for the last section, compared against the dp estimate scaled by
     * density.
     */
    private int lastH;
    private float density;
    /**
     * HIGH and itemHigh are dp estimates for the section header and for one service row, used only
     * in the last-section height check.
     */
    private static final int HIGH = 63;
    private static final int itemHigh = 45;
    private RecyclerView rv;

    private AllServiceClick allServiceClick;



    public HomePeopleServiceAdapter(List<AllServiceInfo.RowsBean> allList, int lastH, float density,AllServiceClick allServiceClick) {
        super(R.layout.item_home_people_service_title, allList);
        this.allList = allList;
        this.lastH = lastH;
        this.density = density;
        this.allServiceClick = allServiceClick;
    }

    @Override
    public void convert(BaseViewHolder helper, AllServiceInfo.RowsBean item) {
        if (helper.getLayoutPosition() == allList.size() - 1) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: 3 services at density 2 estimate (3*45+63)*2 = 396 px; with lastH 600 the
            // section is set to 600 px, otherwise it wraps its content.
            if ((item.getBmfwList().size() * itemHigh + HIGH) * density < lastH) {
                param.height = lastH;
            }
            helper.getView(R.id.section_view).setLayoutParams(param);
        } else {
            // Fresh wrap-content params also reset a recycled view that was previously the
            // stretched last section.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            helper.getView(R.id.section_view).setLayoutParams(param);
        }

        if (WstStringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.section_title, item.getName());
        }

        // The category's services are copied into a new list for the nested adapter; this shared
        // field is overwritten by every bind and by every tap.
        allDetailList = new ArrayList<>();
        allDetailList.addAll(item.getBmfwList());

        homePeopleServiceItemAdapter = new HomePeopleServiceItemAdapter(allDetailList);
        rv = helper.getView(R.id.rv_section);
        // Vertical scrolling is turned off so the nested list lays out every row and the outer
        // list does the scrolling.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(homePeopleServiceItemAdapter);

        homePeopleServiceItemAdapter.setNewData(allDetailList);
        homePeopleServiceItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // adapter.getData() is read again because the allDetailList field holds
                        // whichever section was bound last, not necessarily the tapped one.
                        if (ClickCountUtil.isFastClick()) {
                            allDetailList = new ArrayList<>();
                            allDetailList.addAll(adapter.getData());
                            if(allServiceClick != null){
                                allServiceClick.onClick(allDetailList.get(position).getId());
                            }

                        }
                    }
                }


        );
    }

    public interface AllServiceClick{
        void onClick(String id);
    }
}
