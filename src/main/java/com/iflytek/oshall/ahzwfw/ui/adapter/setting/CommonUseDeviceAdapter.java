/*
 * Binds each device record to one row of the item_common_use_device list: device name, last-use
 * date and a current-device marker. Every branch of convert sets a value, including an empty
 * string or GONE, so a recycled row never keeps text or visibility from the item it showed before.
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

public class CommonUseDeviceAdapter extends BaseQuickAdapter<DeviceItemListInfo, BaseViewHolder> {

    public CommonUseDeviceAdapter(@Nullable List<DeviceItemListInfo> data) {
        super(R.layout.item_common_use_device, data);

    }

    /**
     * Label prefix put in front of the formatted time in the device_time view.
     */
    private static final String RECENTLY_USED = "最近使用：";

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceItemListInfo item) {

        if (WstStringUtils.isNotBlank(item.getDeviceName())){
            helper.setText(R.id.device_name,item.getDeviceName());
        }else {
            helper.setText(R.id.device_name, "");
        }

        // The raw time is passed to getDate with input pattern yyyyMMddHHmmss and output pattern
        // yyyy-MM-dd, so only the day is shown, without hours or minutes.
        if (WstStringUtils.isNotBlank(item.getTimeStr())){
            helper.setText(R.id.device_time, RECENTLY_USED + WstDateUtil.getDate(item.getTimeStr(),"yyyyMMddHHmmss","yyyy-MM-dd"));
        }else {
            helper.setText(R.id.device_time, "");
        }

        // Only the exact string "1" shows the marker. Null or any other value sets it to GONE, so
        // it takes no space in the row.
        if ("1".equals(item.getIsCurrentDevice())){
            helper.getView(R.id.current_device).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.current_device).setVisibility(View.GONE);
        }

    }
}
