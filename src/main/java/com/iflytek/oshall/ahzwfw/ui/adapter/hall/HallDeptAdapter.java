package com.iflytek.oshall.ahzwfw.ui.adapter.hall;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.DeptInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

/**
 * 办事大厅部门列表: each row shows the department's name, led by a round badge holding the first
 * character of its short name (jc), or of its full name when there is no short name.
 */
public class HallDeptAdapter extends BaseQuickAdapter<DeptInfo, BaseViewHolder> {

    public HallDeptAdapter(@Nullable List<DeptInfo> data) {
        super(R.layout.item_hall_dept, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DeptInfo item) {
        String name = WstStringUtils.isNotBlank(item.getMc()) ? item.getMc() : "";
        helper.setText(R.id.images_name, name);
        String badgeSource = WstStringUtils.isNotBlank(item.getJc()) ? item.getJc().trim() : name.trim();
        helper.setText(R.id.item_left_img, badgeSource.isEmpty() ? "" : badgeSource.substring(0, badgeSource.offsetByCodePoints(0, 1)));
    }
}
