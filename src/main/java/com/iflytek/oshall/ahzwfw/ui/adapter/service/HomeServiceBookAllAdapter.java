/*
 * Shows every service category as a titled section containing a four-column, non-scrolling grid,
 * and lets the user toggle each service in or out of the shared myList. A tap removes a service
 * already in myList, or adds one when fewer than seven are held, then posts a ServiceEditEvent
 * with status "cut" or "add" on LiveEventBus. myList is the same object given to each nested
 * HomeServiceBookAllSectionAdapter, so their add and cut corner badges follow the change once
 * rebound. setView swaps in a new list and lastH and rebinds every section.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdario.fido.sdk.StringChecks;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.ServiceEditEvent;
import com.iflytek.oshall.ahzwfw.data.model.AllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务手册全部adapter
 */
public class HomeServiceBookAllAdapter extends BaseQuickAdapter<AllServiceInfo.RowsBean, BaseViewHolder> {

    private HomeServiceBookAllSectionAdapter homeServiceBookAllSectionAdapter;
    private List<ServiceInfo> allDetailList;
    private List<AllServiceInfo.RowsBean> allList;
    /**
     * Selected services, shared by reference with every section adapter and changed in place by
     * taps.
     */
    private List<ServiceInfo> myList;
    private int lastH;
    private float density;
    /**
     * HIGH and itemHigh are dp estimates for the section header and for one grid row.
     */
    private static final int HIGH = 55;
    private static final int itemHigh = 80;
    private RecyclerView rv;

    /**
     * Replaces the selected list and minimum height, then rebinds all sections so new section
     * adapters are built around the new list.
     */
    public void setView(List<ServiceInfo> myList, int lastH) {
        this.myList = myList;
        this.lastH = lastH;
        notifyDataSetChanged();
    }

    public HomeServiceBookAllAdapter(List<AllServiceInfo.RowsBean> allList, List<ServiceInfo> myList, int lastH, float density
    ) {
        super(R.layout.item_home_service_book_title, allList);
        this.allList = allList;
        this.lastH = lastH;
        this.myList = myList;
        this.density = density;
    }

    @Override
    public void convert(BaseViewHolder helper, AllServiceInfo.RowsBean item) {
        if (helper.getLayoutPosition() == allList.size() - 1) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows are the service count divided by four columns, rounded up. Example: 9 services
            // give 9/4 = 2 plus 1 for the remainder = 3 rows; at density 3 the estimate is
            // (3*80+55)*3 = 885 px, stretched to lastH only when lastH is larger.
            int lines = item.getBmfwList().size() / 4;
            if ((item.getBmfwList().size() % 4) > 0) {
                lines += 1;
            }
            if ((lines * itemHigh + HIGH) * density < lastH) {
                param.height = lastH;
                helper.getView(R.id.section_view).setLayoutParams(param);
            }
        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            helper.getView(R.id.section_view).setLayoutParams(param);
        }

        if (StringChecks.isNotBlank(item.getName())) {
            helper.setText(R.id.section_title, item.getName());
        }
        allDetailList = new ArrayList<>();
        allDetailList.addAll(item.getBmfwList());

        // A new section adapter is built on each bind, sharing myList by reference rather than
        // copying it.
        homeServiceBookAllSectionAdapter = new HomeServiceBookAllSectionAdapter(allDetailList, myList);

        rv = helper.getView(R.id.rv_section);
        rv.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(homeServiceBookAllSectionAdapter);

        homeServiceBookAllSectionAdapter.setNewData(allDetailList);
        homeServiceBookAllSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the tapped section's data through adapter.getData(), since the
                        // allDetailList field is overwritten by every section bind.
                        allDetailList = new ArrayList<>();
                        allDetailList.addAll(adapter.getData());
                        boolean isMy = false;
                        // Removes matching entries from myList by id; isMy records that the tapped
                        // service was already selected.
                        for (int i = 0; i < myList.size(); i++) {
                            if (myList.get(i).getId().equals(allDetailList.get(position).getId())) {
                                isMy = true;
                                myList.remove(i);
                            }
                        }
                        if (isMy) {
                            //删除
                            ServiceEditEvent event = new ServiceEditEvent();
                            // The event carries the tapped ServiceInfo, and myList is already
                            // updated before the event is posted.
                            event.setEditStatus("cut");
                            event.setServiceBean((ServiceInfo) adapter.getData().get(position));
                            LiveEventBus.get(ServiceEditEvent.class).post(event);
                        } else {
                            //添加
                            if (myList.size() > 6) {
                                WstToastUtil.showToast(mContext, "最多添加7个服务");
                            } else {
                                myList.add(allDetailList.get(position));
                                ServiceEditEvent event = new ServiceEditEvent();
                                event.setEditStatus("add");
                                event.setServiceBean((ServiceInfo) adapter.getData().get(position));
                                LiveEventBus.get(ServiceEditEvent.class).post(event);
                            }
                        }
                    }
                }
        );
    }
}
