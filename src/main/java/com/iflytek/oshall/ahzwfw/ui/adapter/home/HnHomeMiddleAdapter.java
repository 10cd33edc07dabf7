/*
 * Renders MiddleInfo.RowsBean entries as a label and an image in item_home_middle_hn. A row whose
 * name is "更多" is a special entry that shows a fixed drawable instead of a remote icon. That
 * drawable is chosen at construction and kept in imgResId.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.MiddleInfo;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HnHomeMiddleAdapter extends BaseQuickAdapter<MiddleInfo.RowsBean, BaseViewHolder> {
    /**
     * Drawable for the "更多" entry: huainan_more, unless the second constructor supplies another
     * resource id.
     */
    private int imgResId;

    public HnHomeMiddleAdapter(List<MiddleInfo.RowsBean> newsBeans) {
        super(R.layout.item_home_middle_hn);
        imgResId = R.drawable.huainan_more;
    }

    public HnHomeMiddleAdapter(List<MiddleInfo.RowsBean> newsBeans, int imgResId) {
        super(R.layout.item_home_middle_hn);
        this.imgResId = imgResId;
    }

    @Override
    public void convert(BaseViewHolder helper, MiddleInfo.RowsBean item) {
        // Rows with a blank name are skipped entirely, so neither text nor image is set for them.
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            switch (item.getFwmc()) {
                case "更多":
                    helper.setText(R.id.middle_txt, "更多");
                    // An empty URL is passed with imgResId as both placeholder and error image, so
                    // the fixed drawable stands in for a remote icon.
                    WstImageUtil.loadDefaltImage(mContext,"", imgResId, imgResId, helper.getView(R.id.middle_img));
                    break;
                default:
                    helper.setText(R.id.middle_txt, item.getFwmc());
                    // A blank icon falls back to the same empty-URL call with service_default, so
                    // every named row sets its image.
                    if (WstStringUtils.isNotBlank(item.getIcon()))
                        WstImageUtil.loadDefaltImage(mContext,item.getIcon(), R.drawable.service_default, R.drawable.service_default, helper.getView(R.id.middle_img));
                    else
                        WstImageUtil.loadDefaltImage(mContext,"", R.drawable.service_default,R.drawable.service_default, helper.getView(R.id.middle_img));
                    break;
            }
        }
    }
}
