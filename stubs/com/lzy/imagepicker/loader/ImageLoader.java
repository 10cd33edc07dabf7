/*
 * Stand-in for the lzy ImagePicker library (com.lzy.widget:imagepicker, not served): the image loader the picker
 * uses to show thumbnails and previews; the host app supplies the implementation.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
