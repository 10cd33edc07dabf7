package com.ixdario.fido.sdk;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Shows images in an ImageView, held weakly so a pending load does not keep the view alive.
 */
public class ImageViewHolder implements ImageHolder {
    public final WeakReference<ImageView> viewRef;

    public ImageViewHolder(ImageView imageView) {
        this.viewRef = new WeakReference<>(imageView);
    }

    @Override
    public boolean setImageDrawable(Drawable drawable) {
        ImageView imageView = viewRef.get();
        if (imageView == null) {
            return false;
        }
        imageView.setImageDrawable(drawable);
        return true;
    }
}
