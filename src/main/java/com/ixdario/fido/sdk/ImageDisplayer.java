package com.ixdario.fido.sdk;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Puts a loaded bitmap into its holder, possibly transformed.
 */
public interface ImageDisplayer {
    void display(Bitmap bitmap, ImageHolder imageHolder, LoadedFrom loadedFrom);
}
