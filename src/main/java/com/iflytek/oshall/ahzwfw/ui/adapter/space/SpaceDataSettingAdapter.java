/*
 * Binds each SpaceMenuServiceInfo row of a drag-reorderable list to a name label and a checkbox,
 * and passes checkbox taps to a listener set from outside. The box is ticked only when the item's
 * state is exactly "1". The adapter only reports the click with its position and never changes the
 * item itself.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.space;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SpaceMenuServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class SpaceDataSettingAdapter extends BaseItemDraggableAdapter<SpaceMenuServiceInfo, BaseViewHolder> {

    /**
     * Set through setmItemOnClickListener; convert's click handler calls it without a null check,
     * so it must be set before any checkbox can be tapped.
     */
    private ItemOnClickListener mItemOnClickListener;

    public interface ItemOnClickListener {
        void itemOnClickListener(View view, int position);
    }

    public SpaceDataSettingAdapter(@Nullable List<SpaceMenuServiceInfo> data) {
        super(R.layout.item_data_space_setting, data);
    }

    public void setmItemOnClickListener(ItemOnClickListener mItemOnClickListener) {
        this.mItemOnClickListener = mItemOnClickListener;
    }

    @Override
    public void convert(final BaseViewHolder helper, SpaceMenuServiceInfo item) {
        // A blank name leaves the space_name text view untouched.
        if (WstStringUtils.isNotBlank(item.getFzName())) {
            helper.setText(R.id.space_name, item.getFzName());
        }
        // Both branches set the checkbox explicitly because rows are recycled, so a box ticked for
        // an earlier item would otherwise stay ticked.
        CheckBox box = helper.getView(R.id.space_cb);
        //状态为"1"时勾选
        if (WstStringUtils.isNotBlank(item.getState()) && "1".equals(item.getState())) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at click time, not bind time, so the reported index
                // matches the row's current place after any drag reorder.
                mItemOnClickListener.itemOnClickListener(view, helper.getLayoutPosition());
            }
        });
    }
}
