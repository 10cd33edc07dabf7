/*
 * Lists the user's devices in item_common_use_device_new rows, showing the name, the last-login
 * time with hours and minutes, and either a current-device marker or a delete button. The adapter
 * keeps its own reference to the data list so convert can find the last row and hide its divider.
 * A delete tap is passed to the registered onDeleteClick with the row position, and removing the
 * item is left to that callback.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.DeviceItemListInfo;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class CommonUseDeviceNewAdapter extends BaseQuickAdapter<DeviceItemListInfo, BaseViewHolder> {

    /**
     * Same list the base adapter was given. It is only read for its size when deciding which row
     * is last. Replacing data through setNewData directly, rather than setData, leaves this
     * pointing at the old list.
     */
    private List<DeviceItemListInfo> list;

    public CommonUseDeviceNewAdapter(@Nullable List<DeviceItemListInfo> data) {
            super(R.layout.item_common_use_device_new, data);
        list = data;
    }
    public void setData(List<DeviceItemListInfo> data){
        this.list = data;
        setNewData(data);
    }


    private static final String RECENTLY_USED = "最近登录：";

    public void setOnDeleteClick(CommonUseDeviceNewAdapter.onDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    /**
     * Read when the button is tapped, not when the row is bound, so a listener set after the rows
     * appear still receives taps. While it is null, taps are ignored.
     */
    private CommonUseDeviceNewAdapter.onDeleteClick onDeleteClick;

    public interface onDeleteClick {
        void onClick(int pos);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceItemListInfo item) {

        if (WstStringUtils.isNotBlank(item.getDeviceName())){
            helper.setText(R.id.device_name,item.getDeviceName());
        }else {
            helper.setText(R.id.device_name, "");
        }

        if (WstStringUtils.isNotBlank(item.getTimeStr())){
            helper.setText(R.id.device_time, RECENTLY_USED + WstDateUtil.getDate(item.getTimeStr(),"yyyyMMddHHmmss","yyyy-MM-dd  HH:mm"));
        }else {
            helper.setText(R.id.device_time, "");
        }

        // The current device gets the marker and no delete button, and every other device gets the
        // reverse.
        if ("1".equals(item.getIsCurrentDevice())){
            helper.getView(R.id.current_device).setVisibility(View.VISIBLE);
            helper.getView(R.id.delete_device).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.current_device).setVisibility(View.GONE);
            helper.getView(R.id.delete_device).setVisibility(View.VISIBLE);
        }

        // With three items, the row at layout position 2 hides its divider, and positions 0 and 1
        // show it.
        if(helper.getLayoutPosition() == list.size()-1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // Each bind attaches a fresh listener, replacing the one from the row's previous item. The
        // position is looked up at tap time, so it follows the holder's current place.
        helper.getView(R.id.delete_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null)
                    onDeleteClick.onClick(helper.getPosition());
            }
        });

    }
}
