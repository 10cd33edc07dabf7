/*
 * Binds information rows into item_message_new_version as a time label, an icon taken from the
 * first attachInfo entry, and the name text. Every view is written on each call, with an empty
 * string or empty image URL when the data is blank, so recycled rows carry nothing over.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.message;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class MessageNewVersionAdapter extends BaseQuickAdapter<MsgInformationItemInfo.RowsBean, BaseViewHolder> {


    public MessageNewVersionAdapter(@Nullable List<MsgInformationItemInfo.RowsBean> data) {
        super(R.layout.item_message_new_version, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MsgInformationItemInfo.RowsBean item) {
        if (WstStringUtils.isNotBlank(item.getPostTime())){
            // Reformats a yyyyMMddHHmmss timestamp into the year年month月day日 hour:minute pattern,
            // dropping seconds.
            helper.setText(R.id.time_tv, WstDateUtil.getDate(item.getPostTime(),
                    "yyyyMMddHHmmss", "yyyy年MM月dd日 HH:mm"));
        }else {
            helper.setText(R.id.time_tv, "");
        }
        if (WstStringUtils.isNotBlank(item.getAttachInfo())){
            // Without a limit, split drops trailing empty pieces, so an attachInfo made only of
            // commas yields a zero-length array; the length test keeps index 0 from being read
            // then.
            String[] mStringArray = item.getAttachInfo().split(",");
            if(mStringArray.length > 0 && WstStringUtils.isNotBlank(mStringArray[0])){
                WstImageUtil.loadCornerImage(mContext, mStringArray[0], R.drawable.message_new_version_icon,
                        R.drawable.message_new_version_icon, 6, true, true, false, false,
                        helper.getView(R.id.convenient_icon));
            }else {
                // The fallback calls pass the same drawables and flags with an empty URL, so the
                // icon view is still reset through the loader rather than left as it was.
                WstImageUtil.loadCornerImage(mContext, "", R.drawable.message_new_version_icon,
                        R.drawable.message_new_version_icon, 6, true, true, false, false,
                        helper.getView(R.id.convenient_icon));
            }
        }else {
            WstImageUtil.loadCornerImage(mContext, "", R.drawable.message_new_version_icon,
                    R.drawable.message_new_version_icon, 6, true, true, false, false,
                    helper.getView(R.id.convenient_icon));
        }
        if (WstStringUtils.isNotBlank(item.getName())){
            helper.setText(R.id.convenient_tv, item.getName());
        }else {
            helper.setText(R.id.convenient_tv, "");
        }
    }
}
