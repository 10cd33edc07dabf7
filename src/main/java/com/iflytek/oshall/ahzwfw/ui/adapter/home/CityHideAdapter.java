/*
 * Binds each SpecialsServiceInfo row to the item_city_hide layout. It shows the icons of the row's
 * first one or two global details in two fixed image slots. A tap on a slot goes to the one
 * registered ClickItemListener, along with the ServiceBean behind that slot. The listener is read
 * at tap time rather than at bind time, so it can be set or replaced after rows are bound.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;

import java.util.List;

public class CityHideAdapter extends BaseQuickAdapter<SpecialsServiceInfo, BaseViewHolder> {
    /**
     * Null until setListener is called; each click handler checks it on every tap, so taps before
     * registration do nothing.
     */
    private ClickItemListener listener;
    public CityHideAdapter(@Nullable List<SpecialsServiceInfo> data) {
        super(R.layout.item_city_hide);
    }

    public interface ClickItemListener {
        void onClick(SpecialsServiceInfo.ServiceBean type);
    }

    public void setListener(ClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, final SpecialsServiceInfo info) {
        // Only a detail list of exactly one or two is handled. One detail fills four_type_three;
        // two fill four_type_three and four_type_four in list order. Any other size, including
        // zero, binds nothing for the row.
        if (info.getGlobalDetails().size() == 1) {
            WstImageUtil.loadDefaltImage(mContext,info.getGlobalDetails().get(0).getIcon(), R.drawable.image_bg, R.drawable.image_bg, helper.getView(R.id.four_type_three));
            helper.getView(R.id.four_type_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        // The bean is read from the row's list when the slot is tapped, not when
                        // it was bound.
                        listener.onClick(info.getGlobalDetails().get(0));
                    }
                }
            });
        }else if (info.getGlobalDetails().size() == 2) {
            WstImageUtil.loadDefaltImage(mContext,info.getGlobalDetails().get(0).getIcon(), R.drawable.image_bg, R.drawable.image_bg, helper.getView(R.id.four_type_three));
            helper.getView(R.id.four_type_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onClick(info.getGlobalDetails().get(0));
                    }
                }
            });
            // The second slot is bound only in the two-detail case, with index 1 for both its icon
            // and its click.
            WstImageUtil.loadDefaltImage(mContext,info.getGlobalDetails().get(1).getIcon(), R.drawable.image_bg, R.drawable.image_bg, helper.getView(R.id.four_type_four));
            helper.getView(R.id.four_type_four).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onClick(info.getGlobalDetails().get(1));
                    }
                }
            });
        }
    }
}
