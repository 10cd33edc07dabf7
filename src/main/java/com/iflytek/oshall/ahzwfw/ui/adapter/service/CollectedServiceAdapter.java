/*
 * Binds collected services, each row with a name, an icon and a delete control. setDelete switches
 * delete mode for all rows at once. Two separate callbacks exist: the DeleteServiceClick given to
 * the constructor fires from the delete view, and the listener set through
 * setOnDeleteClickListener fires from the tv_delete view. Each receives the service id and the
 * row's position at the moment of the click, and null callbacks are skipped.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.service;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CollectedInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class CollectedServiceAdapter extends BaseQuickAdapter<CollectedInfo, BaseViewHolder> {

    /**
     * Whether rows show their delete control, and read in every convert.
     */
    private boolean deleted;
    private OnDeleteClickLister mDeleteClickListener;
    private DeleteServiceClick serviceClick;
    public CollectedServiceAdapter(@Nullable List<CollectedInfo> data, DeleteServiceClick deleteServiceClick) {
        super(R.layout.item_service_collected, data);
        serviceClick=deleteServiceClick;
    }


    /**
     * notifyDataSetChanged rebinds every visible row, so the delete control appears or disappears
     * at once instead of only on newly bound rows.
     */
    public void setDelete(boolean deleted) {
        this.deleted = deleted;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }


    @Override
    public void convert(final BaseViewHolder helper, final CollectedInfo item) {
        // Blank names or icons leave those views as they are, without clearing them.
        if (WstStringUtils.isNotBlank(item.getServiceName())) {
            helper.setText(R.id.service_name, item.getServiceName());
        }
        if (WstStringUtils.isNotBlank(item.getServiceIcon())) {
            WstImageUtil.loadDefaltImage(mContext, item.getServiceIcon(),
                    R.drawable.service_default, R.drawable.service_default, helper.getView(R.id.service_img));
        }
        // The visibility is set on every bind from the shared flag, so recycled rows follow the
        // current mode.
        helper.getView(R.id.delete).setVisibility(deleted ? View.VISIBLE : View.GONE);
        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  if(serviceClick!=null){
                      // getLayoutPosition is read when the click happens, not at bind time, so the
                      // position reported is the row's current one.
                      serviceClick.onClick(item.getServiceId(),helper.getLayoutPosition());
                  }
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(item.getServiceId(), helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Callback for taps on tv_delete, registered after construction.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(String serviceId, int position);
    }

    /**
     * Callback for taps on the delete view, supplied through the constructor.
     */
    public interface DeleteServiceClick {
        void onClick(String serviceId, int position);
    }
}
