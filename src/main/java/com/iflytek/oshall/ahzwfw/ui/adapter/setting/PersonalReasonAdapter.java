/*
 * Lists reason options in item_personal_reason rows and reports taps on each row's selection icon
 * to a ClickItemListener. The adapter only shows the text and forwards taps. The listener receives
 * the icon view itself so it can change how it looks, and any selection state is kept by the
 * caller.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.CommonInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class PersonalReasonAdapter extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {

    private ClickItemListener listener;

    public void setListener(ClickItemListener listener) {
        this.listener = listener;
    }

    public interface ClickItemListener {
        void onClick(CommonInfo commonInfo, ImageView imageView, int position);
    }

    public PersonalReasonAdapter(@Nullable List<CommonInfo> data) {
        super(R.layout.item_personal_reason, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommonInfo commonInfo) {

        // A blank or null message leaves the reason view's text as it was.
        if (WstStringUtils.isNotBlank(commonInfo.getMessageText())){
            holder.setText(R.id.reason,commonInfo.getMessageText());
        }
        // The item and the icon are captured at bind time, while the position is read when the tap
        // happens. With no listener set, the tap does nothing.
        ImageView imageView = holder.getView(R.id.select_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(commonInfo,imageView,holder.getLayoutPosition());
                }

            }
        });
    }
}
