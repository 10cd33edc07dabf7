/*
 * Builds grouped search results, where each SearchAllServiceInfo row shows its label name above a
 * nested RecyclerView. That nested list shows the row's classifyVos through
 * SearchAllServiceChildAdapter. A tap on a child item either hands the service to
 * ClickServiceHandler or opens CrossActivity with a URL, depending on the child's classifyType.
 * The fields childRecycler and childAdapter are overwritten on every bind, so they hold only the
 * views of the most recently bound row.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.search;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.data.model.SearchAllServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchAllServiceAdapter extends BaseQuickAdapter<SearchAllServiceInfo, BaseViewHolder> {

    private RecyclerView childRecycler;
    private SearchAllServiceChildAdapter childAdapter;

    public SearchAllServiceAdapter(@Nullable List<SearchAllServiceInfo> data) {
        super(R.layout.item_search_all_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchAllServiceInfo item) {

        if (WstStringUtils.isNotBlank(item.getLabelName())) {
            helper.setText(R.id.service_name, item.getLabelName());

        }
        childRecycler = helper.getView(R.id.service_recycler);
        // Turning off vertical scrolling lets the inner list lay out all of its items and leaves
        // scrolling to the outer list. A new layout manager is set on each bind.
        childRecycler.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // When classifyVos is null, this bind sets no adapter and no click listener on the inner
        // list.
        if (item.getClassifyVos() != null) {
            childAdapter = new SearchAllServiceChildAdapter(item.getClassifyVos());
            childRecycler.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    try {

                        // adapter here is the child adapter, so its item is cast to
                        // SearchServiceInfo. A failed cast or a null bean throws into the catch
                        // below, and the tap then does nothing more.
                        SearchAllServiceInfo.SearchServiceInfo bean = (SearchAllServiceInfo.SearchServiceInfo) adapter.getItem(position);
                        // "0".equals sends a null classifyType to the else branch. Type "0" goes
                        // to ClickServiceHandler with the list tag "wst_service_list", while type
                        // "1" or null opens CrossActivity.
                        if ("0".equals(bean.getClassifyType())) {
                            ClickServiceHandler.getInstance().clickService(mContext, bean.getBsdtBmfwVo(), "wst_service_list");
                        } else {
                            Intent intent = new Intent(mContext, CrossActivity.class);
                            // CrossActivity receives the jump URL under "extra_url" and the
                            // classify name under "serviceName".
                            intent.putExtra("extra_url", bean.getJumpUrl());
                            intent.putExtra("serviceName", bean.getClassifyName());
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }
}
