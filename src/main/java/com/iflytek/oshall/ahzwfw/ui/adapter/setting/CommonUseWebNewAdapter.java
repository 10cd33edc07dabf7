/*
 * Lists login sessions in the same row layout as the device list, taking the row's name from the
 * client info and its time from the login time. There is no current-session check, so the delete
 * button keeps the visibility the layout gives it, and any row can raise a delete tap. Its own
 * list reference decides which row is last; setData keeps that reference and the adapter data in
 * step.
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

public class CommonUseWebNewAdapter extends BaseQuickAdapter<DeviceItemListInfo, BaseViewHolder> {

    private List<DeviceItemListInfo> list;

    public CommonUseWebNewAdapter(@Nullable List<DeviceItemListInfo> data) {
            super(R.layout.item_common_use_device_new, data);
        list = data;
    }
    public void setData(List<DeviceItemListInfo> data){
        this.list = data;
        setNewData(data);
    }


    /**
     * Label prefix shown before the formatted login time.
     */
    private static final String RECENTLY_USED = "最近登录：";

    public void setOnDeleteClick(CommonUseWebNewAdapter.onDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    private CommonUseWebNewAdapter.onDeleteClick onDeleteClick;

    public interface onDeleteClick {
        void onClick(int pos);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DeviceItemListInfo item) {

        if (WstStringUtils.isNotBlank(item.getClientInfo())){
            helper.setText(R.id.device_name,item.getClientInfo());
        }else {
            helper.setText(R.id.device_name, "");
        }

        if (WstStringUtils.isNotBlank(item.getLoginTime())){
            // Passed to getDate with input pattern yyyyMMddHHmmss and output pattern yyyy-MM-dd
            // HH:mm, so hours and minutes are kept.
            helper.setText(R.id.device_time, RECENTLY_USED + WstDateUtil.getDate(item.getLoginTime(),"yyyyMMddHHmmss","yyyy-MM-dd  HH:mm"));
        }else {
            helper.setText(R.id.device_time, "");
        }

        // The divider is hidden only on the row whose layout position equals list.size() - 1.
        if(helper.getLayoutPosition() == list.size()-1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.delete_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null)
                    onDeleteClick.onClick(helper.getPosition());
            }
        });

    }
}
