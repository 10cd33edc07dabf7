/*
 * Stand-in for the lzy ImagePicker library (com.lzy.widget:imagepicker, not served): the full-screen image browser.
 * It shows the paths left in CacheManager under "extra_image_items", starting at "selected_image_position";
 * a tap on the image moves to the next one.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixdario.fido.sdk.CacheManager;
import com.ixdario.fido.sdk.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends Activity {

    private final List<String> mImages = new ArrayList<>();
    private int mPosition;
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object items = CacheManager.getInstance().get(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (items instanceof List) {
            for (Object item : (List<?>) items) {
                mImages.add(String.valueOf(item));
            }
        }
        mPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        if (getIntent().getBooleanExtra("isLandScape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mImageView = new ImageView(this);
        mImageView.setBackgroundColor(Color.BLACK);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mImages.isEmpty()) {
                    show((mPosition + 1) % mImages.size());
                }
            }
        });
        setContentView(mImageView);
        if (mImages.isEmpty()) {
            finish();
            return;
        }
        show(Math.max(0, Math.min(mPosition, mImages.size() - 1)));
    }

    private void show(int position) {
        mPosition = position;
        setTitle((position + 1) + "/" + mImages.size());
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            loader.displayImage(this, mImages.get(position), mImageView, width, height);
        }
    }
}
