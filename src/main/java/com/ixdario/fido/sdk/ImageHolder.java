package com.ixdario.fido.sdk;

import android.graphics.drawable.Drawable;

/**
 * Something that shows a loaded image.
 */
public interface ImageHolder {
    /**
     * Returns false when the target is gone and nothing was set.
     */
    boolean setImageDrawable(Drawable drawable);
}
