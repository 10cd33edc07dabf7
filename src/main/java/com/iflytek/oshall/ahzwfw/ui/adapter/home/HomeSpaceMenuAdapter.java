/*
 * Binds each space menu group as a bold title above a four-column grid of at most eight services.
 * Each bind builds a new child adapter over a copy of the group's list. Tapping a child passes
 * that service to HomeLogic.clickSpaceMenuService.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.logic.HomeLogic;
import com.iflytek.oshall.ahzwfw.customview.view.TextBoldSpan;
import com.iflytek.oshall.ahzwfw.data.model.SpaceMenuServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:空间菜单服务
 */
public class HomeSpaceMenuAdapter extends BaseQuickAdapter<SpaceMenuServiceInfo, BaseViewHolder> {

    /**
     * These fields are replaced on every bind and refer to the most recently bound row.
     */
    private RecyclerView childRecycler;
    private HomeSpaceMenuChildAdapter childAdapter;

    public HomeSpaceMenuAdapter(@Nullable List<SpaceMenuServiceInfo> data) {
        super(R.layout.item_space_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SpaceMenuServiceInfo item) {
        if (WstStringUtils.isNotBlank(item.getFzName())) {
            // The title goes through TextBoldSpan to render bold; a blank fzName leaves it unset.
            helper.setText(R.id.title_tv, new TextBoldSpan().textBold(item.getFzName()));
        }
        childRecycler = helper.getView(R.id.service_recycler);
        // Four columns with vertical scrolling off, so the grid does not scroll inside the outer
        // list.
        childRecycler.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<WstServiceInfo> noticeInfoList = new ArrayList<>();
        if (item.getWstFtpzAppFzpzVos() != null) {
            // The model's own list is trimmed in place to its first eight entries, e.g. 11 becomes
            // 8, so the item keeps the shorter list on later binds.
            if (item.getWstFtpzAppFzpzVos().size() > 8) {
                item.getWstFtpzAppFzpzVos().subList(8, item.getWstFtpzAppFzpzVos().size()).clear();
            }
            noticeInfoList.addAll(item.getWstFtpzAppFzpzVos());
        }

        // A null service list gives the child adapter an empty list and an empty grid.
        childAdapter = new HomeSpaceMenuChildAdapter(noticeInfoList);
        childRecycler.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item at the tapped position is ignored.
                if (adapter.getItem(position) != null) {
                    new HomeLogic().clickSpaceMenuService(mContext, (WstServiceInfo) adapter.getItem(position));
                }
            }
        });
    }
}
