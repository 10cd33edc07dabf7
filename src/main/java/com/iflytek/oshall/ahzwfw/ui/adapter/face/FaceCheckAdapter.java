package com.iflytek.oshall.ahzwfw.ui.adapter.face;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.FaceOtherData;

import java.util.List;

/**
 * 其他验证方式: one row per alternative to face verification, with its icon, title and
 * description. The divider is left out under the last row.
 */
public class FaceCheckAdapter extends BaseQuickAdapter<FaceOtherData, BaseViewHolder> {

    public FaceCheckAdapter(@Nullable List<FaceOtherData> data) {
        super(R.layout.adapter_face_check, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FaceOtherData item) {
        if (item.getIconRes() != 0) {
            helper.setImageResource(R.id.wath_icon, item.getIconRes());
        }
        helper.setText(R.id.wath_text, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.wauth_suggest, item.getDesc() == null ? "" : item.getDesc());
        helper.getView(R.id.line1).setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
