package com.iflytek.oshall.ahzwfw.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;

/**
 * Video window of one call member (the local camera in the small window, the other side in the
 * big one). The call engine draws into it; taps are reported to the listener as a single or a
 * double click.
 */
public class MeetingVideoView extends IXCloudVideoView {

    private Listener listener;
    private final GestureDetector gestureDetector;

    public MeetingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    /**
     * @param isSmall true for the small window, which shows the local camera
     */
    public MeetingVideoView(Context context, String userId, boolean isSmall) {
        super(context, userId, isSmall);
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    public MeetingVideoView(Context context, String userId, int streamType, boolean isSmall) {
        super(context, userId, streamType, isSmall);
        gestureDetector = new GestureDetector(context, new TapListener());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The view the engine renders this member's video into. */
    public IXCloudVideoView getPlayVideoView() {
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (listener != null) {
                listener.onSingleClick(MeetingVideoView.this, isLocal());
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                listener.onDoubleClick(MeetingVideoView.this);
            }
            return true;
        }
    }

    public interface Listener {
        void onSingleClick(View view, boolean isSmall);

        void onDoubleClick(View view);
    }
}
