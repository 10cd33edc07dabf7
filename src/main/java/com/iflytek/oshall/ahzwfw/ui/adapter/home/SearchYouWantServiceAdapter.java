/*
 * Binds searched service rows with a name, a use count, a label image and a close area. A tap on
 * the close area is passed to the registered ItemOnClickListener together with the row's position.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SearchYouWantServiceAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {

    private Context context;

    public SearchYouWantServiceAdapter(@Nullable List<ServiceInfo> data, Context context) {
        super(R.layout.item_you_want_service, data);
        this.context = context;
    }

    private ItemOnClickListener mItemOnClickListener;

    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, ServiceInfo item) {
        if (item == null)
            return;

        // Name and count are written only when non-blank, so a reused holder otherwise keeps its
        // earlier text. The count is shown with a fixed suffix appended.
        if(WstStringUtils.isNotBlank(item.getFwmc()))
            helper.setText(R.id.service_name, item.getFwmc());
        if(WstStringUtils.isNotBlank(item.getClickCount()))
            helper.setText(R.id.used_tv, item.getClickCount() + "人使用");

        // A blank label icon still loads, with an empty URL, so the view is reset on reuse. Both
        // branches pass -1 for the two drawable arguments.
        if (WstStringUtils.isNotBlank(item.getServiceSignsIcon())){
            WstImageUtil.loadDefaltImage(mContext, item.getServiceSignsIcon(), -1, -1, helper.getView(R.id.service_label));
        }else {
            WstImageUtil.loadDefaltImage(mContext, "", -1, -1, helper.getView(R.id.service_label));
        }

        // The position is read from the holder when tapped, so it reflects where the row sits at
        // that moment. The listener is called directly, so it must be set before any close area
        // can be tapped.
        helper.getView(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemOnClickListener.itemOnClickListener(view, helper.getLayoutPosition());
            }
        });
    }

    /**
     * location is the holder's layout position at the time of the tap.
     */
    public interface ItemOnClickListener{
        void itemOnClickListener(View v, int location);
    }
}
