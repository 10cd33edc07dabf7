/*
 * Shows each MineJumpInfo as an item_mine_service row, with the menu name as text and the icon
 * loaded by WstImageUtil. White serves as both the placeholder and the error image.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MineJumpInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class MineServiceAdapter extends BaseQuickAdapter<MineJumpInfo, BaseViewHolder> {
    public MineServiceAdapter(@Nullable List<MineJumpInfo> data) {
        super(R.layout.item_mine_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineJumpInfo item) {

        // The name is written only when WstStringUtils.isNotBlank accepts it; otherwise the text
        // view is not updated.
        if (WstStringUtils.isNotBlank(item.getMenuName())) {
            helper.setText(R.id.mine_content,item.getMenuName());
        }

        // A value that isBlank flags is overwritten with "" on the item itself, so for such items
        // the loader receives an empty string.
        if (WstStringUtils.isBlank(item.getIcon())) {
            item.setIcon("");
        }
        WstImageUtil.loadDefaltImage(mContext, item.getIcon(), R.color.white, R.color.white, helper.getView(R.id.mine_icon));
    }
}
