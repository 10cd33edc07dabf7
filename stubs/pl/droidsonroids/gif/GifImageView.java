/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The served library decodes GIFs in a native
 * library that is built for Android devices only and cannot load on this host, so this view is a plain ImageView: a GIF
 * given to it is shown as the platform decodes it (its first frame).
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
