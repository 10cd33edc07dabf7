/*
 * Binds guessed-service suggestions to a name, an icon and a row of label chips. The labels come
 * from the item's label list and are shown through a new RetentedServiceKeyWordAdapter in a
 * wrapping flexbox layout on each bind. A row with no labels has the chip area hidden.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;

import androidx.annotation.Nullable;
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
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessServiceAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {
    public GuessServiceAdapter(@Nullable List<ServiceInfo> data) {
        super(R.layout.item_guess_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ServiceInfo item) {
        // Blank names or icons skip binding, and the image loader uses service_default as both
        // placeholder and error image.
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            helper.setText(R.id.service_name, item.getFwmc());
        }
        if (WstStringUtils.isNotBlank(item.getIcon())) {
            WstImageUtil.loadDefaltImage(mContext, item.getIcon(),
                    R.drawable.service_default, R.drawable.service_default, helper.getView(R.id.service_icon));
        }
        kwRecycler = helper.getView(R.id.kwRyView);
        // A null or empty label list hides the chip list, and the explicit GONE also resets
        // recycled rows.
        if (item.getLabel()!=null && item.getLabel().size()>0 ) {
            kwRecycler.setVisibility(View.VISIBLE);
            adapter = new RetentedServiceKeyWordAdapter(new ArrayList<>());
            FlexboxLayoutManager layoutManager  = new FlexboxLayoutManager(mContext);
            // Chips flow in rows, wrap onto new lines and align to the start of both axes.
            layoutManager .setFlexDirection(FlexDirection.ROW); // 横向
            layoutManager .setFlexWrap(FlexWrap.WRAP); // 自动换行
            layoutManager .setJustifyContent(JustifyContent.FLEX_START); // 主轴起点对齐
            layoutManager .setAlignItems(AlignItems.FLEX_START); // 交叉轴起点对齐
            kwRecycler.setLayoutManager(layoutManager );
            // Disabling nested scrolling leaves scroll gestures to the outer list.
            kwRecycler.setNestedScrollingEnabled(false);
            kwRecycler.setAdapter(adapter);
            // Hands the item's own label list to the chip adapter.
            adapter.setNewData(item.getLabel());
        } else {
            kwRecycler.setVisibility(View.GONE);
        }
    }
    /**
     * Chip adapter and list view of the most recently bound row, reassigned in each convert.
     */
    private RetentedServiceKeyWordAdapter adapter;
    private RecyclerView kwRecycler;
}
