package com.iflytek.oshall.scan.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 扫码预览视图
 * The TextureView the scanner draws the camera preview into (MPScanner.setDisplayView); the capture screens scale it
 * with setTransform to match the scan frame.
 */
public class APTextureView extends TextureView {

    public APTextureView(Context context) {
        super(context);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
