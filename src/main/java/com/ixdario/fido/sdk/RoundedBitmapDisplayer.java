/*
 * Shows a loaded bitmap inside an image view as a drawable with rounded corners and an optional
 * inset. The drawable paints the bitmap through a clamped shader whose matrix is rebuilt on every
 * bounds change to stretch the margin-cropped bitmap over the margin-inset bounds, so it draws
 * nothing until bounds are set.
 */
package com.ixdario.fido.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/** make bitmap round */
public class RoundedBitmapDisplayer implements ImageDisplayer {

    public final int cornerRadius;
    public final int margin;

    public RoundedBitmapDisplayer(int cornerRadius) {
        // One-argument form uses no margin.
        this(cornerRadius, 0);
    }

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, ImageHolder imageAware, LoadedFrom loadedFrom) {
        // Only image-view holders are accepted; any other holder fails before a drawable is made.
        if (!(imageAware instanceof ImageViewHolder)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {

        public final float cornerRadius;
        public final int margin;
        /**
         * Starts empty and is filled only by onBoundsChange.
         */
        public final RectF bounds;
        public final RectF imageRect;
        public final BitmapShader shader;
        public final Paint paint;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.bounds = new RectF();
            this.cornerRadius = cornerRadius;
            this.margin = margin;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The margin is cut from each side of the bitmap; e.g. a 100x80 bitmap with margin 10
            // gives source rect (10,10)-(90,70).
            imageRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Built from width and height only, so the rect sits at the origin; continuing the
            // example, 200x200 bounds give (10,10)-(190,190).
            this.bounds.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            Matrix shaderMatrix = new Matrix();
            // FILL stretches without keeping aspect ratio: 80x60 to 180x180 scales by 2.25
            // horizontally and 3 vertically.
            shaderMatrix.setRectToRect(imageRect, this.bounds, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
