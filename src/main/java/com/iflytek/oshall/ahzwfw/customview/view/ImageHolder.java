package com.iflytek.oshall.ahzwfw.customview.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page: the page's root view and the image inside it.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view, ImageView imageView) {
        super(view);
        this.imageView = imageView;
    }
}
