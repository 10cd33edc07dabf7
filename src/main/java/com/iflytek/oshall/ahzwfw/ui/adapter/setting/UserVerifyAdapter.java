/*
 * Shows verification levels as rows with a title, a description and an icon, plus an image area
 * that each item shows or hides.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.VerifyLevelInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.List;

public class UserVerifyAdapter extends BaseQuickAdapter<VerifyLevelInfo, BaseViewHolder> {

    public UserVerifyAdapter(@Nullable List<VerifyLevelInfo> data) {
        super(R.layout.item_user_verify, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VerifyLevelInfo item) {
        // Title and description are set without a blank check, so whatever the item returns goes
        // straight to setText.
        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.content_tv,item.getDescribe());

        // service_default serves as both the placeholder and the error drawable for the icon.
        WstImageUtil.loadDefaltImage(mContext,item.getIconRes(), R.drawable.service_default, R.drawable.service_default, (ImageView) helper.getView(R.id.verify_icon));

        // Both branches set visibility because rows are recycled. GONE removes the area from the
        // layout instead of leaving an empty gap.
        if (item.isShow()){
            helper.getView(R.id.img_layout).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_layout).setVisibility(View.GONE);
        }
    }
}
