/*
 * Stand-in for the iFlytek xRTC SDK (not served): the view a room member's video is drawn in: a frame holding a
 * SurfaceView, tagged with the user and stream it shows. The media engine that would draw into it is not rebuilt.
 */
package com.iflytek.xrtcsdk.conference.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IXCloudVideoView extends FrameLayout {

    private final SurfaceView surfaceView;
    private String userId = "";
    private int streamType;
    private boolean local;

    public IXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A view for the user's main stream. */
    public IXCloudVideoView(Context context, String userId, boolean local) {
        this(context, userId, 0, local);
    }

    public IXCloudVideoView(Context context, String userId, int streamType, boolean local) {
        this(context, (AttributeSet) null);
        this.userId = userId == null ? "" : userId;
        this.streamType = streamType;
        this.local = local;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isLocal() {
        return local;
    }
}
