/*
 * Shows one image per FlagshipInfo in item_flagship. A row whose department name is "查看更多" acts as
 * a more entry and shows the flagship_more drawable.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.FlagshipInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeFlagshipAdapter extends BaseQuickAdapter<FlagshipInfo, BaseViewHolder> {
    public HomeFlagshipAdapter(@Nullable List<FlagshipInfo> data) {
        super(R.layout.item_flagship, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FlagshipInfo item) {
        // Putting the constant first means a null department name falls through to the normal
        // branch instead of throwing.
        if("查看更多".equals(item.getApplyDeptName())){
            WstImageUtil.loadDefaltImage(mContext,R.drawable.flagship_more, R.drawable.flagship_default, R.drawable.flagship_default, helper.getView(R.id.service_img));
        }else {
            // A row with a URL loads it, with flagship_default as placeholder and error image. A
            // row without one loads flagship_default directly as a resource, so every row sets its
            // image.
            if (WstStringUtils.isNotBlank(item.getAppImgUrl())) {
                WstImageUtil.loadDefaltImage(mContext,item.getAppImgUrl(), R.drawable.flagship_default,R.drawable.flagship_default, helper.getView(R.id.service_img));
            } else {
                WstImageUtil.loadDefaltImage(mContext,R.drawable.flagship_default, R.drawable.flagship_default,R.drawable.flagship_default, helper.getView(R.id.service_img));
            }
        }
    }
}
