/*
 * Binds one theme zone image per row from a single layout. It hides a left or right spacer by the
 * parity of the item's own position value, so the zones alternate sides. Rows whose home page
 * image is blank are not bound at all and keep their previous state.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.HomeThemeZoneInfo;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeThemeZoneAdapter extends BaseQuickAdapter<HomeThemeZoneInfo, BaseViewHolder> {

    public HomeThemeZoneAdapter(@Nullable List<HomeThemeZoneInfo> data) {
        super(R.layout.item_home_theme_zone, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeThemeZoneInfo item) {

        if(WstStringUtils.isNotBlank(item.getHomePageImg())){
            // Even positions hide the left spacer and show the right one; odd positions do the
            // reverse. A negative odd position gives -1 from %, which matches neither test, so
            // both spacers stay visible.
            if(item.getPosition() % 2 == 0){
                helper.getView(R.id.left_view).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.left_view).setVisibility(View.VISIBLE);
            }
            if(item.getPosition() % 2 == 1){
                helper.getView(R.id.right_view).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.right_view).setVisibility(View.VISIBLE);
            }
            // Uses home_theme_icon for both drawable arguments and 6 dp corners converted to
            // pixels.
            WstImageUtil.loadCornerImage(mContext, item.getHomePageImg(), R.drawable.home_theme_icon, R.drawable.home_theme_icon, SystemUtils.dp2px(mContext, 6.0F), helper.getView(R.id.theme_icon));
        }
    }
}
