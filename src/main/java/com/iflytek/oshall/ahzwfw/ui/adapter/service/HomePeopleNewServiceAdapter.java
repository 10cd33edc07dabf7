/*
 * Binds service sections, each a title above a nested list of its services built from getBmfwList.
 * The nested list uses a linear manager that refuses vertical scrolling and gets a new
 * HomePeopleServiceItemAdapter on each bind. A tap on a service goes on only when
 * ClickCountUtil.isFastClick() returns true. In that case the id of the tapped service is passed
 * to the AllServiceClick given to the constructor, if one was given.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;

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

public class HomePeopleNewServiceAdapter extends BaseQuickAdapter<AllServiceInfo.ChildrenFw, BaseViewHolder> {
    /**
     * Same list reference the base adapter holds.
     */
    private List<AllServiceInfo.ChildrenFw> allList;
    private AllServiceClick allServiceClick;
    private RecyclerView rv;
    private HomePeopleServiceItemAdapter homePeopleServiceItemAdapter;
    /**
     * Shared working list, replaced on each bind and again on each click.
     */
    private List<ServiceInfo> allDetailList;
    private float density;
    private int lastH;
    private static final int HIGH = 63;
    private static final int itemHigh = 45;

    public HomePeopleNewServiceAdapter(List<AllServiceInfo.ChildrenFw> mapList, int lastH, float density, AllServiceClick allServiceClick) {
        super(R.layout.item_home_people_service_title, mapList);
        allList = mapList;
        this.lastH = lastH;
        this.density = density;
        this.allServiceClick = allServiceClick;
    }

    @Override
    public void convert(BaseViewHolder helper, AllServiceInfo.ChildrenFw item) {
        if (WstStringUtils.isNotBlank(item.getName())) {
            helper.setText(R.id.section_title, item.getName());
        }
        // getBmfwList must not be null, since addAll(null) throws NullPointerException.
        allDetailList = new ArrayList<>();
        allDetailList.addAll(item.getBmfwList());
        homePeopleServiceItemAdapter = new HomePeopleServiceItemAdapter(allDetailList);
        rv = helper.getView(R.id.rv_section);
        // Refusing vertical scroll keeps the section's list from scrolling itself, leaving
        // vertical scrolling to the outer list.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(homePeopleServiceItemAdapter);
        homePeopleServiceItemAdapter.setNewData(allDetailList);

        homePeopleServiceItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    allDetailList = new ArrayList<>();
                    // The handler rebuilds the list from the clicked inner adapter's data and not
                    // from the field's last bound section. For example, tapping position 2 in
                    // section B sends B's third service id even if section C was bound afterwards.
                    allDetailList.addAll(adapter.getData());
                    if(allServiceClick != null){
                        allServiceClick.onClick(allDetailList.get(position).getId());
                    }
                }
            }
        });

    }


    /**
     * Receives the id of the service tapped in any section.
     */
    public interface AllServiceClick {
        void onClick(String serviceId);
    }
}
