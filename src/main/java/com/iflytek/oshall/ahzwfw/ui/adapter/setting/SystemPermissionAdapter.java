/*
 * Lists system permissions, each row showing the permission name and whether it is granted. The
 * status text comes from string resources, and its colour is resolved through the Context given to
 * the constructor.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SystemPermissionInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SystemPermissionAdapter extends BaseQuickAdapter<SystemPermissionInfo, BaseViewHolder> {

    private Context context;

    public SystemPermissionAdapter(@Nullable List<SystemPermissionInfo> data, Context context) {
        super(R.layout.item_system_permission, data);
        this.context=context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SystemPermissionInfo item) {
        // Only the exact string "0" counts as not granted and uses color_ff4d5a. Null, "1" or any
        // other value shows the granted text in color_999999.
        if("0".equals(item.getIsAuthorization())){
            helper.setText(R.id.auth,R.string.unauth_permission);
            helper.setTextColor(R.id.auth,context.getResources().getColor(R.color.color_ff4d5a));
        }else{
            helper.setText(R.id.auth,R.string.auth_permission);
            helper.setTextColor(R.id.auth,context.getResources().getColor(R.color.color_999999));
        }

        // A blank name writes an empty string, so a recycled row loses its old title.
        if (WstStringUtils.isNotBlank(item.getPermissionName())){
            helper.setText(R.id.title,item.getPermissionName());
        }else{
            helper.setText(R.id.title,"");
        }
    }
}
