/*
 * Fills each item_login_help row with the item's name. A blank or null name leaves the name view
 * untouched rather than clearing it.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class LoginHelpingAdapter extends BaseQuickAdapter<HomeMessageInfo, BaseViewHolder> {

    public LoginHelpingAdapter(@Nullable List<HomeMessageInfo> data) {
        super(R.layout.item_login_help, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMessageInfo item) {
        if (WstStringUtils.isNotBlank(item.getName())){
            helper.setText(R.id.name,item.getName());
        }

    }

}
