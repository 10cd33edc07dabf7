/*
 * Base for banner adapters that build each page in code: a full-size RelativeLayout holding one
 * ImageView that is 62 dp tall and cropped to fill, wrapped in an ImageHolder. The class is
 * abstract, so binding data to that image is left to subclasses.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.oshall.ahzwfw.customview.view.ImageHolder;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public abstract class HnBannerImageAdapter<T> extends BannerAdapter<T, ImageHolder> {
    public HnBannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout = new RelativeLayout(parent.getContext());
        // -1 is MATCH_PARENT, for both width and height.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ImageView imageView = new ImageView(parent.getContext());
        // Width matches the parent; the height is converted from 62 dp to pixels for the current
        // screen density.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, SystemUtils.dp2px(parent.getContext(), 62)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView);
        return new ImageHolder(layout,imageView);
    }

}
